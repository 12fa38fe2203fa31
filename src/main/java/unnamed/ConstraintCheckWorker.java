package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;
import androidx.work.impl.utils.futures.SettableFuture;

import com.google.common.util.concurrent.ListenableFuture;

/**
 * Runs another worker (named in its input data) once that work's constraints are met;
 * TaskDispatcher kind 5 is its start step, ListenerTask kind 4 its delegate's completion.
 */
public final class ConstraintCheckWorker extends ListenableWorker {
    public static final String TAG = "ConstraintTrkngWrkr";
    public final WorkerParameters workerParameters;
    public final Object lock = new Object();
    /** Set when the constraints turned out unmet; a delegate's result then becomes a retry. */
    public volatile boolean constraintsUnmet;
    public final SettableFuture<Result> future = SettableFuture.create();
    public ListenableWorker delegate;

    public ConstraintCheckWorker(@NonNull Context context, @NonNull WorkerParameters workerParameters) {
        super(context, workerParameters);
        this.workerParameters = workerParameters;
    }

    @NonNull
    @Override
    public ListenableFuture<Result> startWork() {
        getBackgroundExecutor().execute(new TaskDispatcher(this, 5));
        return future;
    }

    /** The constraints are not met (ConstraintsTracker). */
    public void onConstraintsUnmet() {
        synchronized (lock) {
            constraintsUnmet = true;
        }
    }
}
