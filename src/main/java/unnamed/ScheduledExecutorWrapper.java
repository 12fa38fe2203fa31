/*
 * Decorator that exposes a ScheduledExecutorService through Guava's ForwardingExecutorService.
 * Plain executor calls such as submit and shutdown go through delegate(). The four scheduling
 * methods are forwarded by hand, because the forwarding base class only covers ExecutorService. No
 * call is changed, so results, futures and exceptions all come straight from the wrapped service.
 */
package unnamed;

import com.google.common.util.concurrent.ForwardingExecutorService;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/** A {@link ScheduledExecutorService} that only lets callers schedule and run tasks: every call goes to the service. */
public final class ScheduledExecutorWrapper extends ForwardingExecutorService implements ScheduledExecutorService {
    private final ScheduledExecutorService scheduled;

    public ScheduledExecutorWrapper(ScheduledExecutorService delegate) {
        this.scheduled = delegate;
    }

    @Override
    protected ExecutorService delegate() {
        return scheduled;
    }

    @Override
    public ScheduledFuture<?> schedule(Runnable command, long delay, TimeUnit unit) {
        // The returned ScheduledFuture belongs to the service itself, so cancelling it cancels the
        // wrapped task.
        return scheduled.schedule(command, delay, unit);
    }

    @Override
    public <V> ScheduledFuture<V> schedule(Callable<V> callable, long delay, TimeUnit unit) {
        return scheduled.schedule(callable, delay, unit);
    }

    @Override
    public ScheduledFuture<?> scheduleAtFixedRate(Runnable command, long initialDelay, long period, TimeUnit unit) {
        return scheduled.scheduleAtFixedRate(command, initialDelay, period, unit);
    }

    @Override
    public ScheduledFuture<?> scheduleWithFixedDelay(Runnable command, long initialDelay, long delay, TimeUnit unit) {
        return scheduled.scheduleWithFixedDelay(command, initialDelay, delay, unit);
    }
}
