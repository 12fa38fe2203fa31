/*
 * Holds two static helpers: a radix range check and a factory for AppVersionInfo.
 */
package unnamed;

/**
 * Base class of the state machines; also holds the radix check used when printing numbers.
 */
public abstract class BaseStateMachine {
    /** Returns the radix when it lies in Character.MIN_RADIX..Character.MAX_RADIX, else throws. */
    public static int checkRadix(int radix) {
        // The valid range is 2..36, so 16 passes while 1 or 37 throws IllegalArgumentException.
        if (radix < Character.MIN_RADIX || radix > Character.MAX_RADIX) {
            throw new IllegalArgumentException("radix " + radix + " was not in valid range "
                    + Character.MIN_RADIX + ".." + Character.MAX_RADIX);
        }
        return radix;
    }

    /** The app's package name and version code for ad requests. */
    public static AppVersionInfo buildKey(android.content.Context context, String packageName, String versionCode) {
        // Only passes its arguments through to the constructor; no check is made here.
        return new AppVersionInfo(context, packageName, versionCode);
    }
}
