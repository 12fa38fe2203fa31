/*
 * Passes the message to BoxParseException with null, false and 1 as the remaining arguments.
 */
package unnamed;

public final class ErrorMessageException extends BoxParseException {

    public ErrorMessageException(String str) {
        super(str, null, false, 1);
    }
}
