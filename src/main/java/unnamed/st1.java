package unnamed;

/** Key of the element that marks an undispatched start in a coroutine context. */
public final class st1 {
    public static final Object a = new Object();

    private st1() {
    }
}
