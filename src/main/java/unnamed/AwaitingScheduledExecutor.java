/*
 * Scheduled thread pool that can serve in try-with-resources: close() shuts it down and blocks
 * until all tasks finish, calling shutdownNow on the first interrupt and re-raising that interrupt
 * once the pool has terminated.
 */
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

public final class AwaitingScheduledExecutor extends ScheduledThreadPoolExecutor implements AutoCloseable {
  @Override
  public final void close() {
    if ((ExecutorService) this == ForkJoinPool.commonPool())
      return;
    if (isTerminated())
      return;
    shutdown();
    boolean terminated = false;
    boolean interrupted = false;
    while (!terminated)
      try {
        // Waits in one-day slices until termination; later interrupts are absorbed, so close never
        // returns early.
        terminated = awaitTermination(1L, TimeUnit.DAYS);
      } catch (final InterruptedException ie) {
        if (!interrupted) {
          shutdownNow();
          interrupted = true;
        }
      }
    if (interrupted)
      Thread.currentThread().interrupt();
  }

  public AwaitingScheduledExecutor(final int corePoolSize, final ThreadFactory tf) {
    super(corePoolSize, tf);
  }
}
