/*
 * An exception that carries an int error code alongside its message.
 */
package unnamed;

/**
 * Thrown when the view an ad needs can't be taken from the ad response.
 */
public final class ExtractionException extends RemoteDataException {
    public final int errorCode;

    public ExtractionException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }
}
