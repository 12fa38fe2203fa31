/*
 * A plain mutable record: SignalComponent fills the timeout and cache fields from SignalConfig,
 * and SignalFunction writes lastSignalTime.
 */
package unnamed;

/**
 * State of signal collection as {@link MultiRoleHolder#getToken} and getSignalWithView use it:
 * the parts that start collection, record metrics and give back cached signals, and the timeouts.
 */
public final class SignalGenerator {
    public TouchTracker touchTracker;
    public Releasable releasable;
    public boolean detachFutures;
    public Scheduler metrics;
    /**
     * volatile so a write from one thread is seen by readers on other threads without locking.
     */
    public volatile long lastSignalTime;
    public boolean cacheEnabled;
    public long cacheTtlMillis;
    public SignalInitializer initializer;
    public long cachedTimeoutMillis;
    public long timeoutMillis;
    public ResultSource cachedSource;
}
