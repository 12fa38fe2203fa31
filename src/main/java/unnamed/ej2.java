/*
 * An IOException for media that cannot be parsed, with two factories. a builds one with a cause
 * and takes the cause before the message, the reverse of the constructor. b builds one without a
 * cause.
 */
package unnamed;

import java.io.IOException;

/** Media that cannot be parsed. */
public final class ej2 extends IOException {
    public ej2(String message, Throwable cause) {
        super(message, cause);
    }

    /** Malformed content. */
    public static ej2 a(Throwable cause, String message) {
        return new ej2(message, cause);
    }

    /** Content of a kind that is not supported. */
    public static ej2 b(String message) {
        return new ej2(message, null);
    }
}
