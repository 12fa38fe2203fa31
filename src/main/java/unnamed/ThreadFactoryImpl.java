/*
 * Names each new thread with a counter that starts at 1. getAndIncrement gives concurrent callers
 * distinct numbers.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/** Makes the ads code's background threads, numbered in the order they are made. */
public final class ThreadFactoryImpl implements ThreadFactory {
    private final AtomicInteger count = new AtomicInteger(1);

    @Override
    public Thread newThread(Runnable runnable) {
        return new Thread(runnable, "AdWorker(NG) #" + count.getAndIncrement());
    }
}
