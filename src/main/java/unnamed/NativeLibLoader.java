/*
 * Loading this class runs NativeLibraries.loadAll() once, from its static initializer.
 */
package unnamed;

public final class NativeLibLoader implements LibraryLoader {
    static {
        NativeLibraries.loadAll();
    }
}
