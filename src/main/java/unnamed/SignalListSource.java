/*
 * Runs the call into another source on the given executor. Kind 3 forwards to the inner
 * SignalProvider and reports that provider's type; any other kind treats the source as a
 * ListProvider, wraps its list in a ListResult tagged with the kind, and reports the kind itself.
 */
package unnamed;

/**
 * A signal source that asks another source on an executor: kind 3 wraps a {@link SignalProvider},
 * kind 4 a {@link ListProvider} whose list becomes the signal.
 */
public final class SignalListSource implements SignalProvider {
    public final int kind;
    public final AppContextHolder executor;
    public final Object source;

    public SignalListSource(int kind, AppContextHolder executor, Object source) {
        this.kind = kind;
        this.executor = executor;
        this.source = source;
    }

    @Override
    public ListenableTask createFuture() {
        if (kind == 3) {
            SettableResult result = new SettableResult();
            // The inner createFuture is called on the executor, and the SettableResult returned at
            // once is tied to that inner future through follow.
            executor.execute(() -> result.follow(((SignalProvider) source).createFuture()));
            return result;
        }
        // Every kind but 3 takes this branch, so source must then be a ListProvider or the cast
        // fails inside the task.
        return executor.submit(() -> new ListResult(((ListProvider) source).getList(), kind));
    }

    /** The type of the wrapped source for kind 3; the kind itself otherwise. */
    @Override
    public int getFutureType() {
        return kind == 3 ? ((SignalProvider) source).getFutureType() : kind;
    }
}
