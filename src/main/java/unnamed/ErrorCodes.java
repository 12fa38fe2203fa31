/*
 * Static error values for the EGL checks, with one shared reporter.
 */
package unnamed;

/** Error values of the EGL checks (MiscUtils.requireOrThrow, hasEglExtension). */
public final class ErrorCodes {
    private ErrorCodes() {
    }

    public static final ErrorReporter REPORTER = ErrorReporter.DEFAULT;

    /** The error of an EGL error code. */
    public static ErrorInfo fromEglError(int eglError) {
        // Formats the code as lowercase hex without padding, for example 255 gives the message
        // "EGL error 0xff".
        return new ErrorInfo(eglError, "EGL error 0x" + Integer.toHexString(eglError));
    }
}
