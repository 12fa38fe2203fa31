/*
 * collect() either delegates to the source's createFuture or returns an already completed future
 * of null, so callers can always chain on the result.
 */
package unnamed;

/** Collects a signal from its source; without a source it collects none. */
public final class SignalCollectTask {
    public final SignalSource source;

    public SignalCollectTask() {
        // Leaves source null, which selects the empty-result branch in collect().
        this(null);
    }

    public SignalCollectTask(SignalSource source) {
        this.source = source;
    }

    /** The future of the source's signal, or a future of no value without a source. */
    public ListenableTask collect() {
        return source != null ? source.createFuture() : DispatchHelper.immediate(null);
    }
}
