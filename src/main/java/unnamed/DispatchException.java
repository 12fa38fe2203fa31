/*
 * Wraps a dispatcher's own failure in an unchecked exception, keeping the same throwable both as
 * the cause and in field a.
 */
package unnamed;

/** Thrown when a dispatcher fails to dispatch; {@link #a} is the dispatcher's own failure. */
public class DispatchException extends RuntimeException {
    public final Throwable a;

    public DispatchException(Throwable cause) {
        super(cause);
        this.a = cause;
    }
}
