/*
 * A checked exception that only passes its message to Exception.
 */
package unnamed;

/** Checked exception carrying a message; the base of {@link MessageException}. */
public class BaseException extends Exception {
    public BaseException(String message) {
        super(message);
    }
}
