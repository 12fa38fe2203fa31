package unnamed;

import android.os.StrictMode;

import java.util.Locale;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

/** Creates new {@link Thread} instances named with a prefix and a running number. */
public final class NamedThreadFactory2 implements ThreadFactory {

    public static final ThreadFactory DEFAULT_FACTORY = Executors.defaultThreadFactory();

    /**
     * The name prefix of the created thread (i.e. followed by a thread number).
     *
     * <p>You can query the prefix by calling {@link Thread#getName()} on the thread created by this
     * factory.
     */
    public final String namePrefix;

    public final AtomicLong threadCount = new AtomicLong();

    public final int priority;

    public final StrictMode.ThreadPolicy threadPolicy;

    /**
     * Creates a new thread factory that uses the specified thread name prefix.
     *
     * @param namePrefix the name prefix of the created thread
     * @param priority the priority value kept by this factory
     * @param threadPolicy the thread policy kept by this factory
     */
    public NamedThreadFactory2(String namePrefix, int priority,
            StrictMode.ThreadPolicy threadPolicy) {
        this.namePrefix = namePrefix;
        this.priority = priority;
        this.threadPolicy = threadPolicy;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        ThreadRunnable job = new ThreadRunnable(5, this, runnable);
        Thread thread = DEFAULT_FACTORY.newThread(job);
        thread.setName(String.format(Locale.ROOT, "%s Thread #%d", namePrefix,
                threadCount.getAndIncrement()));
        return thread;
    }
}
