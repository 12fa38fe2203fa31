package unnamed;

/** The empty coroutine context. */
public final class xz implements mp {
    public static final xz a = new xz();

    private xz() {
    }

    @Override
    public Object fold(Object initial, FoldOp operation) {
        return initial;
    }

    @Override
    public mp plus(mp other) {
        return other;
    }

    @Override
    public Object get(Object key) {
        return null;
    }
}
