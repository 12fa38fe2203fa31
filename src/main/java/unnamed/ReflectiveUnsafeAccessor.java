/*
 * Delegates to UnsafeProvider kind 0, returns whatever its run yields and passes on
 * IllegalAccessException.
 */
package unnamed;

/** Finds the Unsafe singleton by scanning Unsafe's static fields. */
public final class ReflectiveUnsafeAccessor {
    private ReflectiveUnsafeAccessor() {
    }

    public static Object obtain() throws IllegalAccessException {
        return new UnsafeProvider(0).run();
    }
}
