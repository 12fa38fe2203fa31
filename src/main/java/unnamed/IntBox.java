/*
 * Names each new thread from the kind and a per-factory counter; no other property of the thread
 * is set.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/** Thread factory for a worker pool: numbers the threads it makes, starting from the given kind's counter. */
public final class IntBox implements ThreadFactory {
    public final int kind;
    private final AtomicInteger count = new AtomicInteger(0);

    public IntBox(int kind) {
        this.kind = kind;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable);
        // The counter starts at 0 for each factory, and getAndIncrement gives each call a distinct
        // number even when threads are made concurrently, so kind 2 yields pool-2-thread-0, then
        // pool-2-thread-1.
        thread.setName("pool-" + kind + "-thread-" + count.getAndIncrement());
        return thread;
    }
}
