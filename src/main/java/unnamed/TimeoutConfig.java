/*
 * Holds a single wait limit in milliseconds.
 */
package unnamed;

/** How long a request manager waits for an ad, in milliseconds. */
public final class TimeoutConfig {
    public final long timeoutMillis;

    public TimeoutConfig(long timeoutMillis) {
        this.timeoutMillis = timeoutMillis;
    }
}
