/*
 * Static helpers that throw on every call: IllegalStateException from fail(String) and the
 * throwException pair, IllegalArgumentException from reject and its aliases,
 * UnsupportedOperationException from fail() and its aliases, and NullPointerException from
 * logError. They are declared void, so the compiler does not know that a call never returns.
 */
package unnamed;

/** Static failure helpers. */
public class ApiCallback {
    /** Throws an IllegalStateException with the message. */
    public static void fail(String message) {
        throw new IllegalStateException(message);
    }

    /** Throws an IllegalArgumentException with the message: an argument the call cannot accept. */
    public static void reject(String message) {
        throw new IllegalArgumentException(message);
    }

    /** Throws an IllegalArgumentException naming the key and its unsupported type. */
    public static void invalidType(String keyLabel, String key, String typeLabel, Class type) {
        // The pieces are joined without separators, so the labels carry their own spaces: ("Key ",
        // "x", " has type ", Integer.class) gives "Key x has type class java.lang.Integer".
        throw new IllegalArgumentException(keyLabel + key + typeLabel + type);
    }

    /** Throws an UnsupportedOperationException: a change to something frozen. */
    public static void fail() {
        // Thrown with no message; the exception type alone tells the caller what went wrong.
        throw new UnsupportedOperationException();
    }

    /** Same as {@link #fail()}. */
    public static void throwUnsupported() {
        fail();
    }

    /** Same as {@link #fail()}. */
    public static void checkMutable() {
        fail();
    }

    /** Throws an IllegalStateException caused by the exception. */
    public static void throwException(Exception cause) {
        throw new IllegalStateException(cause);
    }

    /** Same as {@link #throwException}. */
    public static void reportError(Exception cause) {
        throwException(cause);
    }

    /** Throws a NullPointerException with the message. */
    public static void logError(String message) {
        throw new NullPointerException(message);
    }

    /** Same as {@link #reject(String)}: a value the call refuses. */
    public static void failWithMessage(String message) {
        reject(message);
    }

    /** Same as {@link #reject(String)}. */
    public static void rejectMessage(String message) {
        reject(message);
    }
}
