/*
 * Task whose whole job is one CallableFutureTask. execute hands the task to that task's own
 * executor, and cancelTask interrupts it. reset always drops the inputs, and for feedback 1 it
 * also drops the task, after which both execute and cancelTask do nothing.
 */
package unnamed;

import java.util.concurrent.RejectedExecutionException;

public final class ExecutorTask3
extends BaseTask {

    public CallableFutureTask task;

    public ExecutorTask3(Copyable traceContext, boolean incorporateChildTimings, boolean hasSyncGroups) {
        super(traceContext, incorporateChildTimings, hasSyncGroups);
    }

    @Override
    public final void onEvent(int n, Object object) {
    }

    @Override
    public final void reset(int feedback) {
        this.inputs = null;
        if (feedback == 1) {
            this.task = null;
        }
    }

    @Override
    public final void cancelTask() {
        CallableFutureTask task = this.task;
        if (task != null) {
            task.interrupt();
        }
    }

    @Override
    public final void execute() {
        // Reads the field once into a local, so the null check and the use see the same task.
        CallableFutureTask task = this.task;
        if (task != null) {
            try {
                task.executor.execute(task);
                return;
            }
            catch (RejectedExecutionException e) {
                task.future.setException(e);
                return;
            }
        }
    }
}
