package unnamed;

/** A coroutine dispatcher: a context element under {@link ApplicationKey#KEY}. */
public class CoroutineDispatcher implements CoroutineContextSet {
    @Override
    public Object fold(Object initial, FoldOp operation) {
        return operation.invoke(initial, this);
    }

    @Override
    public CoroutineContextSet plus(CoroutineContextSet other) {
        return CoroutineContextSet.join(this, other);
    }

    @Override
    public Object get(Object key) {
        return key().equals(key) ? this : null;
    }

    @Override
    public Object key() {
        return ApplicationKey.KEY;
    }
}
