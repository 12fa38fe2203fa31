/*
 * Tries the direct factory first and uses ReflectiveUnsafeAccessor only when that call is refused.
 */
package unnamed;

import sun.misc.Unsafe;

/** Gets Unsafe directly, falling back to the field scan when the caller may not. */
public final class UnsafeAccessor {
    private UnsafeAccessor() {
    }

    public static Object obtain() throws IllegalAccessException {
        try {
            return Unsafe.getUnsafe();
        } catch (SecurityException e) {
            return ReflectiveUnsafeAccessor.obtain();
        }
    }
}
