/*
 * Holds three long values, one per load-step event, for logging.
 */
package unnamed;

/** The values logged for a load step when it starts, fails or completes. */
public final class TimeoutPolicy {
    /**
     * Each value is a plain long and carries no unit of its own.
     */
    public final long startTimeout;
    public final long failureTimeout;
    public final long completeTimeout;

    public TimeoutPolicy(long startTimeout, long failureTimeout, long completeTimeout) {
        this.startTimeout = startTimeout;
        this.failureTimeout = failureTimeout;
        this.completeTimeout = completeTimeout;
    }
}
