// Stand-in for the Google Mobile Ads SDK class com.google.android.gms.ads.internal.util.zzb; no ad service is rebuilt.
package com.google.android.gms.ads.internal.util;

import com.google.common.util.concurrent.ListenableFutureTask;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/** A piece of background work: {@link #zza()} does it, {@link #zzb()} runs it on a background thread. */
public abstract class zzb {
    private static final ExecutorService POOL = Executors.newCachedThreadPool();

    public abstract void zza();

    /** Runs {@link #zza()} on a background thread; the future is done when it has run. */
    public unnamed.FutureResult zzb() {
        ListenableFutureTask<Object> task = ListenableFutureTask.create(() -> {
            zza();
            return null;
        });
        POOL.execute(task);
        return new Result(task);
    }

    /** The future of one run, seen as the ads code's future type. */
    private static final class Result implements unnamed.FutureResult {
        private final ListenableFutureTask<Object> task;

        Result(ListenableFutureTask<Object> task) {
            this.task = task;
        }

        @Override
        public void addListener(Runnable listener, Executor executor) {
            task.addListener(listener, executor);
        }

        @Override
        public boolean cancel(boolean mayInterruptIfRunning) {
            return task.cancel(mayInterruptIfRunning);
        }

        @Override
        public boolean isCancelled() {
            return task.isCancelled();
        }

        @Override
        public boolean isDone() {
            return task.isDone();
        }

        @Override
        public Object get() throws InterruptedException, ExecutionException {
            return task.get();
        }

        @Override
        public Object get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
            return task.get(timeout, unit);
        }
    }
}
