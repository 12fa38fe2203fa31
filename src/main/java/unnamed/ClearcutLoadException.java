/*
 * Checked exception wrapping, as its cause, the failure to load the logger.
 */
package unnamed;

/**
 * Thrown when the clearcut logger of the ads dynamite module can't be loaded.
 */
public final class ClearcutLoadException extends Exception {
    public ClearcutLoadException(Throwable cause) {
        super(cause);
    }
}
