/*
 * A single check helper for parsing container data.
 */
package unnamed;

/** Checks on parsed container data. */
public final class Preconditions {
    private Preconditions() {
    }

    /** Throws a {@link BoxParseException} for malformed container data when the check fails. */
    public static void checkArgument(String message, boolean expression) throws BoxParseException {
        if (!expression) {
            // No cause is attached, and the other two arguments are always the same.
            throw new BoxParseException(message, null, true, 1);
        }
    }
}
