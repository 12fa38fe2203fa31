/*
 * Exposes completion methods over AbstractResult's set, setException and cancel. It also adds
 * follow, which mirrors another future's outcome.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;

/** A {@link FutureResult} completed from outside: with a value, a failure, or another future's outcome. */
public final class SettableResult extends AbstractResult implements FutureResult {
    public boolean complete(Object value) {
        return set(value);
    }

    public boolean fail(Throwable failure) {
        return setException(failure);
    }

    /** Completes with the outcome of the given future once it is done. */
    public SettableResult follow(ListenableFuture future) {
        // Runs directly on the thread that completes the source, and only once the source is done,
        // so get does not block.
        future.addListener(() -> {
            try {
                complete(future.get());
            } catch (ExecutionException e) {
                // Unwraps the cause, so this result fails with the original error rather than the
                // wrapper.
                fail(e.getCause());
            } catch (CancellationException e) {
                // A cancelled source cancels this result without interrupting.
                cancel(false);
            } catch (InterruptedException e) {
                // Restores the interrupt flag before failing, so code up the stack still sees the
                // interrupt.
                Thread.currentThread().interrupt();
                fail(e);
            }
        }, Runnable::run);
        return this;
    }

    /** A result already done with the value. */
    public static SettableResult of(Object value) {
        SettableResult result = new SettableResult();
        result.complete(value);
        return result;
    }
}
