/*
 * An implementation starts collection and returns a future; SignalFunction casts that future's
 * value to QuerySignals.
 */
package unnamed;

/** Starts signal collection; the future gives the {@link QuerySignals}. */
public interface SignalInitializer {
    ListenableTask initialize();
}
