/*
 * Gathers everything scheduled ad tasks need: a serial runner, a scheduled executor, a name, the
 * task queue, a context, an executor, a policy, metrics and a logger. It only stores them; every
 * field is final and set once by the constructor, and the class has no behavior of its own.
 */
package unnamed;

import android.content.Context;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

/** Runs scheduled ad tasks. */
public final class ScheduledTaskManager {
    public final SerialRunner runner;
    public final ScheduledExecutorService scheduler;
    public final String name;
    public final ScheduledTaskQueue queue;
    public final Context context;
    public final Executor executor;
    public final TaskPolicy policy;
    public final TaskMetrics metrics;
    public final ScheduledTaskLogger logger;

    public ScheduledTaskManager(SerialRunner runner, ScheduledExecutorService scheduler, String name, ScheduledTaskQueue queue, Context context, Executor executor, TaskPolicy policy, TaskMetrics metrics, ScheduledTaskLogger logger) {
        this.runner = runner;
        this.scheduler = scheduler;
        this.name = name;
        this.queue = queue;
        this.context = context;
        this.executor = executor;
        this.policy = policy;
        this.metrics = metrics;
        this.logger = logger;
    }
}
