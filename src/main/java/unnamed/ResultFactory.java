/*
 * A static-only factory: the private constructor blocks instances, and create only wraps its two
 * arguments.
 */
package unnamed;

/** Makes the events a {@link ConnectionClient}'s listener is given. */
public final class ResultFactory {
    private ResultFactory() {
    }

    public static ResultEvent create(ConnectionResult result, int errorCode) {
        return new ResultEvent(result, errorCode);
    }
}
