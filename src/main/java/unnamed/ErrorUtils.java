/*
 * One static helper that always throws NullPointerException with the given message.
 */
package unnamed;

/** Reports a required value that was missing. */
public final class ErrorUtils {
    private ErrorUtils() {
    }

    public static void reportNull(String message) {
        throw new NullPointerException(message);
    }
}
