/*
 * Immutable pair that links a launched request's code to the key of whatever launched it.
 */
package unnamed;

/** A launched request waiting for its result: the key of the one that launched it and its code. */
public final class LaunchedRequest {
    public final String key;
    public final int requestCode;

    public LaunchedRequest(String key, int requestCode) {
        this.key = key;
        this.requestCode = requestCode;
    }
}
