/*
 * Pairs the manager with the task source that a request reports to. run calls execute, which by
 * default only calls warmUp, an empty hook that subclasses override.
 */
package unnamed;

import com.google.android.gms.tasks.TaskCompletionSource;

/** A request to the integrity service, run once the service is bound; failures go to the task source. */
public abstract class IntegrityTaskBase implements Runnable {
    public final IntegrityManager manager;
    public final TaskCompletionSource source;

    public IntegrityTaskBase(IntegrityManager manager, TaskCompletionSource source) {
        this.manager = manager;
        this.source = source;
    }

    @Override
    public void run() {
        execute();
    }

    /** Sends the request. */
    public void execute() {
        warmUp();
    }

    /** Sends a warm-up request. */
    public void warmUp() {
    }

    /** Fails the task with the given error. */
    public final void finish(Exception error) {
        if (source != null) {
            // trySetException does nothing when the task has already completed, so a late second
            // failure is dropped instead of throwing; with a null source the error is simply
            // discarded.
            source.trySetException(error);
        }
    }

    /** Fails the task with the given error. */
    public final void setFailure(Exception error) {
        finish(error);
    }
}
