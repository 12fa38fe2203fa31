/*
 * A signal provider that reports the given type and always yields a finished, empty future.
 */
package unnamed;

/** The signal used in place of a disabled one: done at once with no value. */
public final class FallbackSource implements SignalProvider {
    public final int type;

    public FallbackSource(int type) {
        this.type = type;
    }

    @Override
    public ListenableTask createFuture() {
        return DispatchHelper.immediate(null);
    }

    @Override
    public int getFutureType() {
        // The type passed to the constructor, so the fallback stands in for that signal.
        return type;
    }
}
