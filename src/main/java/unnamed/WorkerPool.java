/*
 * Holds the executor given at construction; no threads are created here.
 */
package unnamed;

import java.util.concurrent.Executor;

/** The executor a request manager's background work runs on. */
public final class WorkerPool {
    public final Executor executor;

    public WorkerPool(Executor executor) {
        this.executor = executor;
    }
}
