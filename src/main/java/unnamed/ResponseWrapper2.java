/*
 * Tasks go into a lock-free queue from any thread. Each runTask call takes at most one task, in
 * first-in first-out order, and runs it on the calling thread.
 */
package unnamed;

import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Runs the ad response tasks queued on it, one per {@link #runTask} call, on the given executor
 * ({@link ExecutorTask2} posts the calls).
 */
public final class ResponseWrapper2 {
    public final AppContextHolder executor;
    public final ConcurrentLinkedQueue<Runnable> tasks = new ConcurrentLinkedQueue<>();

    public ResponseWrapper2(AppContextHolder executor) {
        this.executor = executor;
    }

    /** Runs the next queued task, if there is one. */
    public void runTask() {
        // poll returns null on an empty queue instead of throwing, so a surplus runTask call does
        // nothing.
        Runnable task = tasks.poll();
        if (task != null) {
            task.run();
        }
    }
}
