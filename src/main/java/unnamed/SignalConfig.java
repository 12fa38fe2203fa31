/*
 * A plain mutable holder; SignalComponent copies its fields into a SignalGenerator when it first
 * builds one, and unset fields read as zero and false.
 */
package unnamed;

/**
 * Settings of signal collection: the wait for signals, the wait when cached signals may be used,
 * how long cached signals stay valid, whether the cache is used and whether a timed-out
 * collection keeps running.
 */
public final class SignalConfig {
    public long timeoutMillis;
    public long cachedTimeoutMillis;
    public long cacheTtlMillis;
    public boolean cacheEnabled;
    public boolean detachFutures;
}
