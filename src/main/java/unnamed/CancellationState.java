/*
 * Immutable record of how a future was cancelled; two shared instances cover the cause-free cases
 * so callers need not allocate one.
 */
package unnamed;

/**
 * The state of a cancelled future: whether cancel asked to interrupt, and the cause, if any.
 */
public final class CancellationState {
    public static final CancellationState CAUSELESS_INTERRUPTED = new CancellationState(true, null);
    public static final CancellationState CAUSELESS_CANCELLED = new CancellationState(false, null);

    public final boolean wasInterrupted;
    /**
     * Null when the cancellation carried no cause.
     */
    public final Throwable cause;

    public CancellationState(boolean wasInterrupted, Throwable cause) {
        this.wasInterrupted = wasInterrupted;
        this.cause = cause;
    }
}
