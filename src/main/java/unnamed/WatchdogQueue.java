/*
 * A static helper over TimeoutWatchdog's shared list and its idle condition. head is a sentinel,
 * and only head.next is ever examined, so nodes must be kept in timeout order. The caller loops on
 * awaitTimedOut while holding the lock: it handles a returned node, retries on null, and receives
 * the sentinel as the idle signal.
 */
package unnamed;

import java.util.concurrent.TimeUnit;

/** Waits on the queue of {@link TimeoutWatchdog}s for the next one to time out. */
public final class WatchdogQueue {
    private WatchdogQueue() {
    }

    /**
     * Removes and returns the first timed-out node; returns null when it had to wait instead, and the
     * head sentinel when the queue stayed empty for the whole idle timeout. Call with the lock held.
     */
    public static TimeoutWatchdog awaitTimedOut() throws InterruptedException {
        TimeoutWatchdog node = TimeoutWatchdog.head.next;
        if (node == null) {
            long startNanos = System.nanoTime();
            TimeoutWatchdog.idle.await(TimeoutWatchdog.IDLE_TIMEOUT_MILLIS, TimeUnit.MILLISECONDS);
            // Both checks are needed: await can return early or on a signal, so the queue counts
            // as idle only if it is still empty and the full idle time has really passed.
            return TimeoutWatchdog.head.next == null && System.nanoTime() - startNanos >= TimeoutWatchdog.IDLE_TIMEOUT_NANOS
                    ? TimeoutWatchdog.head : null;
        }
        long waitNanos = node.timeoutAt - System.nanoTime();
        if (waitNanos > 0) {
            TimeoutWatchdog.idle.await(waitNanos, TimeUnit.NANOSECONDS);
            // Null is returned after the wait because nodes may have been added or removed
            // meanwhile; the caller loops and looks again.
            return null;
        }
        // Unlinks the first node and clears its next, so the node no longer points into the list.
        TimeoutWatchdog.head.next = node.next;
        node.next = null;
        return node;
    }
}
