/*
 * A future result that, on construction, schedules a PagerListener with the given TaskScheduler.
 * It reports the scheduled task's delay and ordering as its own, and cancels that task when its
 * resources are released.
 */
package unnamed;

import java.util.concurrent.Delayed;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class ScheduledFutureAdapter extends AbstractResult implements ScheduledFuture {
    public final ScheduledFuture delegate;

    public ScheduledFutureAdapter(TaskScheduler taskScheduler) {
        this.delegate = taskScheduler.schedule(new PagerListener(this, 5));
    }

    @Override
    public final void releaseResources() {
        Object value = this.pending;
        // The scheduled task is cancelled with interruption only if the pending value is a
        // CancellationState with wasInterrupted set. Otherwise it is cancelled without
        // interrupting.
        this.delegate.cancel(value instanceof CancellationState && ((CancellationState) value).wasInterrupted);
    }

    @Override // java.lang.Comparable
    public final int compareTo(Object o) {
        Delayed delayed = (Delayed) o;
        return this.delegate.compareTo(delayed);
    }

    @Override // java.util.concurrent.Delayed
    public final long getDelay(TimeUnit timeUnit) {
        return this.delegate.getDelay(timeUnit);
    }
}
