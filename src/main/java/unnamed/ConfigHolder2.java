/*
 * A future that is complete from construction, holding a fixed value. It never blocks, never fails
 * and cannot be cancelled. EMPTY is the same instance as DEFAULT, so identity checks treat them as
 * one.
 */
package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

/** A future that is already complete with a value (DEFAULT and EMPTY hold null). */
public final class ConfigHolder2 implements ListenableTask {
    public static final ConfigHolder2 DEFAULT = new ConfigHolder2(null);
    public static final ConfigHolder2 EMPTY = DEFAULT;

    public final Object value;

    public ConfigHolder2(Object value) {
        this.value = value;
    }

    @Override
    public void addListener(Runnable listener, Executor executor) {
        // The task is already done, so the listener is handed to the executor straight away.
        executor.execute(listener);
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        // Cancellation always fails, so isCancelled stays false.
        return false;
    }

    @Override
    public boolean isCancelled() {
        return false;
    }

    @Override
    public boolean isDone() {
        return true;
    }

    @Override
    public Object get() {
        return value;
    }

    @Override
    public Object get(long timeout, TimeUnit unit) {
        // The timeout is ignored because the value is already there.
        return value;
    }
}
