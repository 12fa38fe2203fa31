/*
 * Base for runnables sent to a bound service. Subclasses do their work in run, and fail hands an
 * error to the optional completion source.
 */
package unnamed;

import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Work run against a bound remote service, on the binding's thread. A task that has a result
 * completes {@link #source}, which {@link #fail} fails.
 */
public abstract class RemoteTask implements Runnable {
    public final TaskCompletionSource source;

    public RemoteTask() {
        this(null);
    }

    public RemoteTask(TaskCompletionSource source) {
        this.source = source;
    }

    public final void fail(Exception e) {
        // A task built without a source has nobody waiting, so its failure is dropped.
        // trySetException leaves an already-completed source unchanged.
        if (source != null) {
            source.trySetException(e);
        }
    }
}
