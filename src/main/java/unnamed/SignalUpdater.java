/*
 * Each update() asks the source for a new future and keeps it in latest, replacing the last one;
 * latest stays null until the first call.
 */
package unnamed;

/** Refreshes a signal from its source when asked. */
public final class SignalUpdater {
    public final SignalSource source;
    public ListenableTask latest;

    public SignalUpdater(SignalSource source) {
        this.source = source;
    }

    public ListenableTask update() {
        latest = source.createFuture();
        return latest;
    }
}
