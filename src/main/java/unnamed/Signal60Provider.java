/*
 * Each get() builds a fresh kind 3 SignalListSource around whatever the injected provider returns,
 * so signal 60's future is made by that inner source on the executor.
 */
package unnamed;

/** Provides the source of signal 60: the provided signal source, asked on the executor. */
public final class Signal60Provider implements AdValueSource {
    public final AppContextHolder executor;
    public final Provider3 source;

    public Signal60Provider(AppContextHolder executor, Provider3 source) {
        this.executor = executor;
        this.source = source;
    }

    @Override
    public SignalListSource get() {
        // source.get() runs here, at every get() call, not later when the future starts.
        return new SignalListSource(3, executor, source.get());
    }
}
