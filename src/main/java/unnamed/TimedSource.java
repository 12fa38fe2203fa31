/*
 * Supplies a timestamp signal as a future task. createFuture submits a task to the holder's
 * executor, and that task builds a TimestampSignal with null params and zero timeout. The
 * wall-clock time is read when the task runs, not when createFuture is called. The two
 * constructors differ only in argument order.
 */
package unnamed;

import android.content.Context;

/**
 * A signal of the time it is read, made on an executor; kind is the signal's type.
 */
public final class TimedSource implements SignalProvider {
    public final Context context;
    public final AppContextHolder executor;
    public final int kind;

    public TimedSource(Context context, AppContextHolder executor, int kind) {
        this.context = context;
        this.executor = executor;
        this.kind = kind;
    }

    public TimedSource(AppContextHolder executor, Context context, int kind) {
        this(context, executor, kind);
    }

    @Override
    public ListenableTask createFuture() {
        // Each call submits a new task, so each future carries its own reading.
        return executor.submit(() -> new TimestampSignal(null, System.currentTimeMillis(), 0));
    }

    @Override
    public int getFutureType() {
        return kind;
    }
}
