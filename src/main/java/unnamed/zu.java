package unnamed;

/** A coroutine dispatcher: a context element under {@link ApplicationKey#KEY}. */
public class zu implements mp {
    @Override
    public Object fold(Object initial, FoldOp operation) {
        return operation.invoke(initial, this);
    }

    @Override
    public mp plus(mp other) {
        return mp.join(this, other);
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
