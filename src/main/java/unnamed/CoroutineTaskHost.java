package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

import kotlinx.coroutines.Job;

/** A coroutine worker's result future and the job computing it; TaskDispatcher kind 6 cancels the job when the future was cancelled. */
public final class CoroutineTaskHost {
    public final ListenableFuture<?> future;
    public final Job job;

    public CoroutineTaskHost(ListenableFuture<?> future, Job job) {
        this.future = future;
        this.job = job;
    }
}
