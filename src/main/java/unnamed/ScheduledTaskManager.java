package unnamed;

import android.content.Context;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

/** Runs scheduled ad tasks. */
public final class ScheduledTaskManager {
    public final SerialRunner runner;
    public final ScheduledExecutorService scheduler;
    public final String name;
    public final TaskQueue queue;
    public final Context context;
    public final Executor executor;
    public final TaskPolicy policy;
    public final TaskMetrics metrics;
    public final TaskLogger logger;

    public ScheduledTaskManager(SerialRunner runner, ScheduledExecutorService scheduler, String name, TaskQueue queue, Context context, Executor executor, TaskPolicy policy, TaskMetrics metrics, TaskLogger logger) {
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
