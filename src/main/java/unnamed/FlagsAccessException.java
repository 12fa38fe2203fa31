/*
 * Unchecked exception that carries only a message; it adds no fields or behavior.
 */
package unnamed;

/**
 * Reported when ads flags are read before they were initialized.
 */
public final class FlagsAccessException extends RuntimeException {
    public FlagsAccessException(String message) {
        super(message);
    }
}
