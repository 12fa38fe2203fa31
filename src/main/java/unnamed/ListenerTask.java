/*
 * Runnable whose kind chooses the step. Kind 4 settles a ConstraintCheckWorker's result future
 * from the delegate's future. Kind 9 reaches the floating ball controller through a PagerListener
 * and removes its hide view.
 */
package unnamed;

/**
 * Runs a listener's step. Kind 9: the crosshair editor faded out and closes. Kind 4: the delegate
 * work of a ConstraintCheckWorker finished: its result becomes the worker's, or a retry when the
 * constraints turned unmet meanwhile.
 */
public final class ListenerTask implements Runnable {
    public final Object target;
    public final int kind;
    /** Kind 4: the delegate's result future. */
    public final Object future;

    public ListenerTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
        this.future = null;
    }

    /** The completion listener of a delegate's future (the flag is unused by the kinds here). */
    public ListenerTask(int kind, Object target, Object future, boolean unused) {
        this.target = target;
        this.kind = kind;
        this.future = future;
    }

    @Override
    public final void run() {
        if (kind == 4) {
            ConstraintCheckWorker worker = (ConstraintCheckWorker) target;
            // Holding the worker's lock keeps the constraints check and the setting of the result
            // together against other code that synchronizes on the same lock.
            synchronized (worker.lock) {
                if (worker.constraintsUnmet) {
                    worker.future.set(androidx.work.ListenableWorker.Result.retry());
                } else {
                    // The delegate's future is handed to setFuture rather than waited on here, so
                    // the worker's future takes the delegate's outcome.
                    worker.future.setFuture((com.google.common.util.concurrent.ListenableFuture<androidx.work.ListenableWorker.Result>) future);
                }
            }
            return;
        }
        // Any kind other than 4 or 9 throws, so callers must build this task with one of those two
        // kinds.
        if (kind != 9) throw new IllegalStateException("kind " + kind);
        ((FloatingBallController) ((PagerListener) target).target).removeHideView();
    }
}
