/*
 * Names the executors the ads code shares. Most names below point at one cached thread pool, which
 * creates threads on demand and reuses idle ones. defaultExecutor and LOCAL_CONTEXT instead run a
 * task synchronously inside execute. The scheduler has a single thread, so delayed tasks run one
 * after another and a slow one holds back the rest.
 */
package unnamed;

import java.util.concurrent.Executors;

/**
 * The executors the ads code shares: one background pool under the names its callers use, a
 * direct executor that runs a task on the caller's thread, and a scheduler for delays and timeouts.
 */
public final class AppGlobals {
    /** Background pool of the ads code. */
    public static final SafeExecutorService instance = Executors.newCachedThreadPool()::execute;
    /**
     * Every alias from here down is this same pool, apart from LOCAL_CONTEXT, so work submitted
     * under any of these names competes for the same threads.
     */
    public static final SafeExecutorService holder = instance;
    public static final SafeExecutorService contextHolder = instance;
    public static final SafeExecutorService executor = instance;
    public static final SafeExecutorService BACKGROUND_EXECUTOR = instance;
    public static final SafeExecutorService DEFAULT_CONTEXT = instance;
    public static final SafeExecutorService SHARED_CONTEXT = instance;
    /** Runs each task at once on the calling thread. */
    public static final SafeExecutorService defaultExecutor = Runnable::run;
    /**
     * Runs tasks on the caller's thread, so work sent here blocks the caller until it finishes.
     */
    public static final SafeExecutorService LOCAL_CONTEXT = defaultExecutor;
    public static final SafeExecutorService appContext = instance;
    /** Scheduler of delays and timeouts. */
    public static final ScheduledExecutorWrapper scheduledExecutor = new ScheduledExecutorWrapper(Executors.newSingleThreadScheduledExecutor());

    private AppGlobals() {
    }
}
