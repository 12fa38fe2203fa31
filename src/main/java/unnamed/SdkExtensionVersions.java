/*
 * Static wrappers over platform calls: SdkExtensions version lookups for extensions 30 and 31, and
 * a suggested maximum IPC size query whose result is discarded.
 */
package unnamed;

import android.os.IBinder;
import android.os.ext.SdkExtensions;

public abstract class SdkExtensionVersions {

    public static int getExtensionVersion30() {
        return SdkExtensions.getExtensionVersion(30);
    }

    public static int getExtensionVersion31() {
        return SdkExtensions.getExtensionVersion(31);
    }

    public static void queryMaxIpcSize() {
        IBinder.getSuggestedMaxIpcSizeBytes();
    }
}
