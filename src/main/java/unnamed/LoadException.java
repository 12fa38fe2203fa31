/*
 * IOException for data that was stored but cannot be read back, built from either a message or a
 * cause.
 */
package unnamed;

import java.io.IOException;

/** The stored data could not be read back, e.g. it is corrupt. */
public class LoadException extends IOException {
    public LoadException(String message) {
        super(message);
    }

    public LoadException(Throwable cause) {
        super(cause);
    }
}
