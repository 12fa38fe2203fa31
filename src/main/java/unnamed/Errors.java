package unnamed;

/**
 * Static helpers that report an illegal state.
 */
public final class Errors {
    private Errors() {}

    /** Throws an IllegalStateException with the message. */
    public static void fail(String message) {
        throw new IllegalStateException(message);
    }

    /** Throws an IllegalStateException with the message. */
    public static void report(String message) {
        throw new IllegalStateException(message);
    }
}
