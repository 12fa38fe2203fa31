/*
 * Immutable code-and-message error value that is also an ErrorReporter and an EglException.
 */
package unnamed;

/** An error: its code and message. {@link #NONE} is no error. */
public final class ErrorInfo extends ErrorReporter implements EglException {
    public static final ErrorInfo NONE = new ErrorInfo(0, null);
    /** A failed check without an error code of its own. */
    public static final ErrorInfo GENERIC = new ErrorInfo(1, null);

    public final int code;
    public final String message;

    public ErrorInfo(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        // A null message prints as "null", so NONE shows as ErrorInfo(0, null).
        return "ErrorInfo(" + code + ", " + message + ")";
    }
}
