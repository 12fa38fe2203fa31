/*
 * Holds only static helpers; the private constructor prevents instances.
 */
package unnamed;

import java.io.Closeable;

/** Static I/O helpers. */
public final class IoUtil {
    private IoUtil() {
    }

    /** Closes the closeable, ignoring checked exceptions; runtime exceptions pass through. */
    public static void closeQuietly(Closeable closeable) {
        try {
            // A null closeable throws NullPointerException here, and as a RuntimeException it is
            // rethrown rather than swallowed.
            closeable.close();
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception ignored) {
        }
    }
}
