/*
 * Holds a request's wall-clock start time, its allowed duration and optional params.
 */
package unnamed;

/** A signal of when a request was made and how long it may take. */
public final class TimestampSignal {
    public final SignalParams params;
    /**
     * This is wall-clock milliseconds; TimedSource fills it from System.currentTimeMillis().
     */
    public final long timestampMillis;
    public final long timeoutMillis;

    public TimestampSignal(SignalParams params, long timestampMillis, long timeoutMillis) {
        this.params = params;
        this.timestampMillis = timestampMillis;
        this.timeoutMillis = timeoutMillis;
    }
}
