/*
 * Keeps pending timeouts in a linked list ordered by remaining time behind a sentinel head, all
 * guarded by one shared lock. The first enter creates the head and starts a daemon worker thread.
 * enter links a node in and exit unlinks it, and the two calls must alternate for each node.
 */
package unnamed;

import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

public class TimeoutWatchdog extends IoTimeout {
    public static final long IDLE_TIMEOUT_MILLIS = 60000;
    public static final long IDLE_TIMEOUT_NANOS;
    public static final ReentrantLock LOCK;
    public static final Condition idle;
    public static TimeoutWatchdog head;
    public boolean inQueue;
    public TimeoutWatchdog next;
    public long timeoutAt;

    static {
        ReentrantLock reentrantLock = new ReentrantLock();
        LOCK = reentrantLock;
        Condition newCondition = reentrantLock.newCondition();
        newCondition.getClass();
        idle = newCondition;
        IDLE_TIMEOUT_NANOS = 60000000000L;
    }

    public final void enter() {
        long timeoutNanos = this.timeoutNanos;
        boolean hasDeadline = this.hasDeadline;
        if (timeoutNanos == 0 && !hasDeadline) return;
        ReentrantLock reentrantLock = LOCK;
        reentrantLock.lock();
        try {
            if (this.inQueue) throw new IllegalStateException("Unbalanced enter/exit");
            this.inQueue = true;
            if (head == null) {
                head = new TimeoutWatchdog();
                Thread workerThread = new WorkerThread("Okio Watchdog");
                workerThread.setDaemon(true);
                workerThread.start();
            }
            long nanoTime = System.nanoTime();
            if (timeoutNanos != 0 && hasDeadline) {
                // With both set, the nearer end wins: a 5 s timeout and a deadline 2 s away give
                // now plus 2 s.
                this.timeoutAt = Math.min(timeoutNanos, deadlineNanoTime() - nanoTime) + nanoTime;
            } else if (timeoutNanos != 0) {
                this.timeoutAt = timeoutNanos + nanoTime;
            } else {
                if (!hasDeadline) {
                    throw new AssertionError();
                }
                this.timeoutAt = deadlineNanoTime();
            }
            long j3 = this.timeoutAt - nanoTime;
            TimeoutWatchdog prev = head;
            prev.getClass();
            // Insert in order of remaining time; waking the watchdog only when the new node is first
            while (true) {
                TimeoutWatchdog next = prev.next;
                // Comparing remaining times rather than raw nanoTime values keeps the order
                // correct even if nanoTime wraps around.
                if (next == null || j3 < next.timeoutAt - nanoTime) {
                    this.next = next;
                    prev.next = this;
                    if (prev == head) {
                        idle.signal();
                    }
                    return;
                }
                prev = prev.next;
            }
        } finally {
            reentrantLock.unlock();
        }
    }

    public final boolean exit() {
        ReentrantLock reentrantLock = LOCK;
        reentrantLock.lock();
        try {
            // false means the node was not queued, or was still linked and is now removed; true
            // means it was flagged as queued but no longer linked, so it had already left the
            // list.
            if (!this.inQueue) return false;
            this.inQueue = false;
            for (TimeoutWatchdog next = head; next != null; next = next.next) {
                if (next.next == this) {
                    next.next = this.next;
                    this.next = null;
                    return false;
                }
            }
            return true;
        } finally {
            reentrantLock.unlock();
        }
    }

    /**
     * Empty hook that subclasses may override.
     */
    public void timedOut() {
    }
}
