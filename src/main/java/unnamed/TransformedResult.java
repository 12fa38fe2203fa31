/*
 * A dependent future stage: when run, it reads the finished input, applies function and settles
 * this result with the value or the failure. cancel can pass on to the input when propagateCancel
 * is set.
 */
package unnamed;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.function.Function;

/** Completes with a function of its input future's value once the input is done. */
public final class TransformedResult extends AbstractResult implements Runnable, FutureHandle {
    public final ListenableTask input;
    public final Function function;
    public final boolean propagateCancel;

    public TransformedResult(ListenableTask input, Function function, boolean propagateCancel) {
        this.input = input;
        this.function = function;
        this.propagateCancel = propagateCancel;
    }

    @Override
    public void run() {
        // Already cancelled or set, so the input is not read again.
        if (isDone()) {
            return;
        }
        Object value;
        try {
            value = input.get();
        } catch (CancellationException e) {
            // The input was cancelled, so this is cancelled too, without interrupting.
            cancel(false);
            return;
        } catch (ExecutionException e) {
            // Unwraps the input's failure so this result fails with the original cause, or with
            // the wrapper when it has no cause.
            setException(e.getCause() != null ? e.getCause() : e);
            return;
        } catch (InterruptedException e) {
            // Restores the interrupt flag that get cleared before failing.
            Thread.currentThread().interrupt();
            setException(e);
            return;
        } catch (Throwable t) {
            setException(t);
            return;
        }
        // Exceptions thrown by the function end this result as a failure instead of escaping run.
        try {
            set(function.apply(value));
        } catch (Throwable t) {
            setException(t);
        }
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        boolean cancelled = super.cancel(mayInterruptIfRunning);
        // Only a cancel that actually took effect reaches the input, with the same interrupt flag.
        if (cancelled && propagateCancel) {
            input.cancel(mayInterruptIfRunning);
        }
        return cancelled;
    }
}
