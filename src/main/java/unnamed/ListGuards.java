/*
 * Throws at once when a list kind that the caller cannot take arrives.
 */
package unnamed;

/** Refuses lists that a caller cannot take. */
public final class ListGuards {
    private ListGuards() {
    }

    /** A primitive-specialised list reached a writer that only takes boxed lists. */
    public static void rejectSpecializedList() {
        // Always throws, so callers never get a return.
        throw new IllegalArgumentException("Specialized list type is not supported here");
    }
}
