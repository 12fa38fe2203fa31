/*
 * Groups what the app-start work needs. The scheduler, context, settings holder and executor are
 * fixed at construction. The future and result fields start null and are set later by other code.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.Executor;

/**
 * Starts the app-start work once: the scheduler that tracks it, the context and settings it works
 * with, the executor it runs on, and the future of the started work.
 */
public final class Starter {
    public final Scheduler scheduler;
    public final Context context;
    public final SettingsHolder settings;
    public final Executor executor;
    public FutureHandle future;
    public Object result;

    public Starter(Scheduler scheduler, Context context, SettingsHolder settings, Executor executor) {
        this.scheduler = scheduler;
        this.context = context;
        this.settings = settings;
        this.executor = executor;
    }
}
