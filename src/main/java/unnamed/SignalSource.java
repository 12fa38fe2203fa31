/*
 * Each createFuture submits the provider's get to the executor, so the value is read fresh, on
 * that executor, on every call; getFutureType returns the kind.
 */
package unnamed;

/** A signal source made on an executor from a provided value; kind is the signal's type. */
public final class SignalSource implements SignalProvider {
    public final AppContextHolder executor;
    public final Provider3 value;
    public final int kind;

    public SignalSource(AppContextHolder executor, Provider3 value, int kind) {
        this.executor = executor;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public ListenableTask createFuture() {
        // value::get is bound here but called inside the task, so a slow provider does not block
        // the caller.
        return executor.submit(value::get);
    }

    @Override
    public int getFutureType() {
        return kind;
    }
}
