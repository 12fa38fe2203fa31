/*
 * Thread whose run behaviour is fixed by the constructor. Built with a Runnable, it runs that
 * target at background priority. Built with only a name, it serves TimeoutWatchdog timeouts; built
 * with a thread group, it sleeps at lowest priority until interrupted.
 */
package unnamed;

import java.util.concurrent.locks.ReentrantLock;

public final class WorkerThread extends Thread {
    /** Selects the run() behaviour: 0 timeout watchdog loop, 1 low-priority runnable, 2 idle waiter. */
    public final int kind;

    public WorkerThread(Runnable target, String name) {
        super(target, name);
        kind = 1;
    }

    public WorkerThread(String name) {
        super(name);
        kind = 0;
    }

    public WorkerThread(ThreadGroup group, String name) {
        super(group, name);
        kind = 2;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                while (true) {
                    // The shared watchdog lock is held only while waiting for a timeout, and
                    // timedOut runs after unlocking, so its callback does not hold the lock. An
                    // interrupt is swallowed and the loop waits again.
                    try {
                        ReentrantLock lock = TimeoutWatchdog.LOCK;
                        lock.lock();
                        TimeoutWatchdog tw;
                        try {
                            tw = WatchdogQueue.awaitTimedOut();
                            // The head sentinel means the queue is idle: stop this thread.
                            if (tw == TimeoutWatchdog.head) {
                                TimeoutWatchdog.head = null;
                                return;
                            }
                        } finally {
                            lock.unlock();
                        }
                        // A null result skips the callback, and the loop waits again.
                        if (tw != null) {
                            tw.timedOut();
                        }
                    } catch (InterruptedException ignored) {
                    }
                }
            case 1:
                // 10 is Android's background priority, and 19 below is the lowest.
                android.os.Process.setThreadPriority(10);
                super.run();
                return;
            default:
                android.os.Process.setThreadPriority(19);
                synchronized (this) {
                    try {
                        while (true) {
                            // Wakeups from notify loop back into wait, so only an interrupt ends
                            // the thread.
                            this.wait();
                        }
                    } catch (InterruptedException ignored) {
                    }
                }
                return;
        }
    }
}
