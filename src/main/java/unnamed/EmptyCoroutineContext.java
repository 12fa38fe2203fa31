/*
 * Identity element of context sets: fold returns the initial value untouched, plus returns the
 * other set unchanged, and get finds nothing for any key.
 */
package unnamed;

/** The empty coroutine context. */
public final class EmptyCoroutineContext implements CoroutineContextSet {
    /**
     * Single shared instance; the private constructor keeps it the only one.
     */
    public static final EmptyCoroutineContext a = new EmptyCoroutineContext();

    private EmptyCoroutineContext() {
    }

    @Override
    public Object fold(Object initial, FoldOp operation) {
        return initial;
    }

    @Override
    public CoroutineContextSet plus(CoroutineContextSet other) {
        return other;
    }

    @Override
    public Object get(Object key) {
        return null;
    }
}
