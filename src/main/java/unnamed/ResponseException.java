/*
 * A checked exception, with or without a message, that callers must declare or catch.
 */
package unnamed;

/** A call answered with a failure instead of JSON. */
public final class ResponseException extends Exception {
    public ResponseException() {
    }

    public ResponseException(String message) {
        super(message);
    }
}
