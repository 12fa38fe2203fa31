/*
 * Holds an optional cancellation cause, with two shared instances made when the class loads. When
 * kotlinx.coroutines debug mode is on, both shared fields stay null instead.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public final class CompletionState {
    public static CompletionState cancelledState;
    public static CompletionState closedState;
    public final Throwable cause;

    static {
        if (kotlinx.coroutines.DebugKt.getDEBUG()) {
            cancelledState = null;
            closedState = null;
        } else {
            cancelledState = new CompletionState(null);
            closedState = new CompletionState(null);
        }
    }

    public CompletionState(CancellationException cancellationException) {
        this.cause = cancellationException;
    }
}
