/*
 * Holds one setting for an ad client: the request timeout in milliseconds, fixed at construction.
 */
package unnamed;

/** Configuration of an ad client: how long a request may take. */
public final class ClientConfig {
    public final long timeoutMillis;

    public ClientConfig(long timeoutMillis) {
        this.timeoutMillis = timeoutMillis;
    }
}
