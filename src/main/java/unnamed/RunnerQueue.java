/*
 * Keeps a FIFO of QueuedTask items plus the backend that supplies their executor. awaitNextTask
 * removes the head of the queue, and runTask runs a task's body on the calling thread. Neither
 * method locks, so callers must hold this queue's lock around polling.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;
import java.util.logging.Logger;

/**
 * A queue of tasks run one after another by TaskDispatcher kind 19 on the backend's executor;
 * a failing task hands the loop to a fresh run on the executor.
 */
public final class RunnerQueue {
    public static final Logger logger = Logger.getLogger(RunnerQueue.class.getName());
    public final Backend backend;
    /**
     * ArrayDeque is not thread-safe and rejects null elements, so all access needs outside
     * locking.
     */
    private final ArrayDeque<QueuedTask> tasks = new ArrayDeque<>();

    /** Where the runner loop executes. */
    public static final class Backend {
        public final Executor executor;

        public Backend(Executor executor) {
            this.executor = executor;
        }
    }

    public RunnerQueue(Backend backend) {
        this.backend = backend;
    }

    /** The next task to run, or null when none is left. Called with this queue's lock held. */
    public QueuedTask awaitNextTask() {
        // poll returns null on an empty deque instead of throwing, which tells the caller that
        // nothing is left.
        return tasks.poll();
    }

    public void runTask(QueuedTask task) {
        // Any exception from the body propagates unchanged to the caller.
        task.body.run();
    }
}
