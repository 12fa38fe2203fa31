/*
 * A checked exception carrying only a message, so callers must catch or declare it.
 */
package unnamed;

/**
 * Thrown when data read from the ads service is unusable.
 */
public class RemoteDataException extends Exception {
    public RemoteDataException(String message) {
        super(message);
    }
}
