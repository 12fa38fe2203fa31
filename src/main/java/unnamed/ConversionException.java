package unnamed;

/**
 * Thrown when an ads service result can't be converted to the type the next step expects.
 */
public final class ConversionException extends Exception {
    public ConversionException(String message) {
        super(message);
    }
}
