/*
 * Looks up the signal string cached for a given time value.
 */
package unnamed;

/** The signals cached at a given time. */
public interface CachedSignalSource {
    String getSignal(long signalTime);
}
