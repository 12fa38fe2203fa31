/*
 * A Throwable that carries a message and an int kind but never records a stack trace.
 */
package unnamed;

/**
 * Throwable that records no stack trace; it stands for a failure whose own trace would say nothing.
 */
public final class ExceptionFactory extends Throwable {
    public final int kind;

    public ExceptionFactory(String message, int kind) {
        super(message);
        this.kind = kind;
    }

    @Override
    public synchronized Throwable fillInStackTrace() {
        // Returning this without filling in the trace keeps construction cheap; getStackTrace
        // stays empty.
        return this;
    }
}
