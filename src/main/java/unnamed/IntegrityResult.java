/*
 * The message embeds the error code, so code -2 reads "Integrity API error (-2)."; the cause is
 * kept for tracing.
 */
package unnamed;

/** A failed integrity request with its error code (-2 Play Store not found, -14 Play Store too old, -100 internal). */
public final class IntegrityResult extends Exception {
    public final int errorCode;

    public IntegrityResult(Throwable cause, int errorCode) {
        super("Integrity API error (" + errorCode + ").", cause);
        this.errorCode = errorCode;
    }
}
