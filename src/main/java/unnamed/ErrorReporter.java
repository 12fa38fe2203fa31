/*
 * Base class with one static helper that throws NullPointerException with the given message.
 */
package unnamed;

/**
 * Reports a broken expectation by throwing. Instances stand for a fixed set of values that
 * {@link StyleState} keeps per style slot; {@link #DEFAULT} is the empty one.
 */
public class ErrorReporter {
    /**
     * Shared instance with no state of its own.
     */
    public static final ErrorReporter DEFAULT = new ErrorReporter();

    /** Throws a NullPointerException with the message: a value that must not be null was. */
    public static void report(String message) {
        // Always throws, so a call never returns normally.
        throw new NullPointerException(message);
    }
}
