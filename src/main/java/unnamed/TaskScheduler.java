/*
 * Schedules work for a PagerListener, returning a ScheduledFuture.
 */
package unnamed;

import java.util.concurrent.ScheduledFuture;

public interface TaskScheduler
{
    ScheduledFuture schedule(PagerListener listener);
}
