/*
 * An immutable pair, made by ResultFactory.create and handed to a ResultEventListener.
 */
package unnamed;

/** A {@link ConnectionResult} with the error code it is reported under. */
public final class ResultEvent {
    public final ConnectionResult result;
    public final int errorCode;

    public ResultEvent(ConnectionResult result, int errorCode) {
        this.result = result;
        this.errorCode = errorCode;
    }
}
