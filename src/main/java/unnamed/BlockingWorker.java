/*
 * Adapts a blocking doWork() to WorkManager's future-based startWork(): the call hands a
 * TaskDispatcher to the worker's background executor and returns the shared future.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;
import androidx.work.impl.utils.futures.SettableFuture;

import com.google.common.util.concurrent.ListenableFuture;

/** A worker whose doWork() runs on the background executor (TaskDispatcher kind 22). */
public abstract class BlockingWorker extends ListenableWorker {
    public final SettableFuture<Result> future = SettableFuture.create();

    public BlockingWorker(@NonNull Context context, @NonNull WorkerParameters workerParameters) {
        super(context, workerParameters);
    }

    /** The work itself, run on a background thread. */
    @NonNull
    public abstract Result doWork();

    @NonNull
    @Override
    public final ListenableFuture<Result> startWork() {
        getBackgroundExecutor().execute(new TaskDispatcher(this, 22));
        // Returned before the task runs; nothing in this class completes future, so it finishes
        // only when the dispatched code sets it.
        return future;
    }
}
