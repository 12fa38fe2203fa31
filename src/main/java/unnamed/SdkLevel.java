/*
 * Reports the platform API level, plus the newer full version number when the platform has one.
 */
package unnamed;

import android.os.Build;

/** The platform's API level, and from API 36 its full (major * 100000 + minor) version. */
public final class SdkLevel {
    public static final int current = Build.VERSION.SDK_INT;

    private SdkLevel() {
    }

    /** Build.VERSION.SDK_INT_FULL (API 36); read by reflection, as it is newer than the compile SDK. */
    public static int full() {
        try {
            return Build.VERSION.class.getField("SDK_INT_FULL").getInt(null);
        } catch (ReflectiveOperationException e) {
            // On older platforms the minor part is taken as 0. For example, API 34 gives 3400000.
            return Build.VERSION.SDK_INT * 100000;
        }
    }
}
