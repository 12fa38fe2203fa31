/*
 * Loads each library listed in NAMES with System.loadLibrary. With NAMES empty, loadAll returns
 * without loading anything.
 */
package unnamed;

/** Loads the app's native libraries. */
public final class NativeLibraries {
    /** The names passed to {@link System#loadLibrary}; the app ships no native library. */
    public static final String[] NAMES = {};

    private NativeLibraries() {
    }

    public static void loadAll() {
        // A load that fails throws UnsatisfiedLinkError and stops the names after it from loading.
        for (String name : NAMES) {
            System.loadLibrary(name);
        }
    }
}
