/*
 * Runs a Callable as a task and delivers its outcome into an ExecutorTask3. compute calls the
 * callable, onSuccess completes the future with the value, and onFailure maps the throwable onto
 * the future. Both outcome paths clear the future's task reference before settling it. The future
 * and outputFuture fields refer to the same object.
 */
package unnamed;

import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

public final class CallableFutureTask extends InterruptibleTaskBase {
    public final Callable callable;
    public final Executor executor;
    public final ExecutorTask3 future;
    public final ExecutorTask3 outputFuture;

    public CallableFutureTask(ExecutorTask3 executorTask3, Callable callable, Executor executor) {
        super();
        // Both fields are assigned the same ExecutorTask3.
        this.outputFuture = executorTask3;
        this.future = executorTask3;
        Objects.requireNonNull(executor);
        this.executor = executor;
        this.callable = callable;
    }

    @Override // unnamed.AbstractTask
    public final Object compute() {
        try {
            return this.callable.call();
        } catch (Throwable throwable) {
            // rethrow uses an unchecked generic cast, so a checked exception from call()
            // propagates unchanged without being wrapped.
            throw rethrow(throwable);
        }
    }

    @Override // unnamed.AbstractTask
    public final String describe() {
        return this.callable.toString();
    }

    @Override // unnamed.AbstractTask
    public final boolean isAlreadyDone() {
        return this.future.isDone();
    }

    @Override // unnamed.AbstractTask
    public final void onSuccess(Object output) {
        // Clears the back reference first, so the completed future no longer points at this task.
        this.future.task = null;
        this.outputFuture.complete(output);
    }

    // Rethrows a checked throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable x) throws T {
        throw (T) x;
    }

    @Override // unnamed.AbstractTask
    public final void onFailure(Throwable throwable) {
        ExecutorTask3 executorTask3 = this.future;
        executorTask3.task = null;
        // An ExecutionException is unwrapped to its cause, and a CancellationException cancels the
        // future with false. Any other throwable fails the future as it is; a ExecutionException
        // around another ExecutionException is unwrapped only once.
        if (throwable instanceof ExecutionException) {
            executorTask3.fail(((ExecutionException) throwable).getCause());
        } else if (throwable instanceof CancellationException) {
            executorTask3.cancel(false);
        } else {
            executorTask3.fail(throwable);
        }
    }
}
