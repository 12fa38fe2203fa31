/*
 * An immutable pair of the request hash and mode given at construction.
 */
package unnamed;

/** An express integrity token request: the request hash and mode. */
public final class RequestInfo {
    public final String requestHash;
    public final int requestMode;

    public RequestInfo(String requestHash, int requestMode) {
        this.requestHash = requestHash;
        this.requestMode = requestMode;
    }
}
