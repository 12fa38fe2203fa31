/*
 * Core and maximum size are both threads, so the pool never grows or shrinks. The unbounded queue
 * holds extra tasks until a thread is free, instead of rejecting them.
 */
package unnamed;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/** A fixed-size thread pool with an unbounded queue. */
public final class ThreadPool extends ThreadPoolExecutor {
    public ThreadPool(int threads) {
        super(threads, threads, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>());
    }
}
