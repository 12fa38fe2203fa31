/*
 * Wraps a Throwable as a failure result; FAILURE is one shared instance for a failed future.
 */
package unnamed;

public final class FailureHolder2 {
    public static final FailureHolder2 FAILURE = new FailureHolder2(new FutureFailureException("Failure occurred while trying to finish a future.", 0));
    public final Throwable exception;

    public FailureHolder2(Throwable exception) {
        // Throws NullPointerException for a null exception before storing it.
        exception.getClass();
        this.exception = exception;
    }
}
