/*
 * Each get() builds a fresh kind 3 SignalListSource around whatever the injected provider returns,
 * so signal 10's future is made by that inner source on the executor.
 */
package unnamed;

/** Provides the source of signal 10: the provided signal source, asked on the executor. */
public final class Signal10Provider implements AdValueSource {
    public final AppContextHolder executor;
    public final Provider3 source;

    public Signal10Provider(AppContextHolder executor, Provider3 source) {
        this.executor = executor;
        this.source = source;
    }

    @Override
    public SignalListSource get() {
        // source.get() runs here, at every get() call, not later when the future starts.
        return new SignalListSource(3, executor, source.get());
    }
}
