/*
 * Static throw helpers. fail and report both raise IllegalStateException, and illegalArgument
 * raises IllegalArgumentException. streamEnded throws a checked EOFException without declaring it,
 * and log only writes a warning.
 */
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

    /** Throws an IllegalArgumentException with the message. */
    public static void illegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    /** Throws an EOFException (unchecked here) with the message: the stream ended too early. */
    public static void streamEnded(String message) {
        // The explicit RuntimeException type argument lets a checked EOFException leave a method
        // with no throws clause. Callers that want to catch it must catch Exception.
        Errors.<RuntimeException>sneaky(new java.io.EOFException(message));
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> void sneaky(Throwable t) throws T {
        throw (T) t;
    }

    /** Logs a failure that is handled, with the message and the exception's own message. */
    public static void log(String message, String detail, java.io.IOException e) {
        // Joins message and detail with no separator, so callers add their own spacing.
        android.util.Log.w("Errors", message + detail, e);
    }
}
