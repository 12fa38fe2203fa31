/*
 * Runs a Callable at most once into an AbstractResult: runTask calls it and completes the result
 * with its value or its throwable.
 */
package unnamed;

import java.util.concurrent.Callable;

/** A future that runs its task when {@link #runTask} is called and completes with its outcome. */
public class PendingTask extends AbstractResult {
    public final Callable task;

    public PendingTask(Callable task) {
        this.task = task;
    }

    public void runTask() {
        // A result that is already complete, whether from an earlier run or set elsewhere, means
        // the task is not called again.
        if (isDone()) {
            return;
        }
        try {
            set(task.call());
        } catch (Throwable t) {
            setException(t);
        }
    }
}
