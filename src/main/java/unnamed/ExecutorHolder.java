/*
 * Pairs a receiver target with the executor its broadcasts are handled on.
 */
package unnamed;

import java.util.concurrent.Executor;

/** A receiver target (DispatchReceiver kind 10) whose broadcasts are handled on its executor. */
public class ExecutorHolder {
    public final Executor executor;

    public ExecutorHolder(Executor executor) {
        this.executor = executor;
    }
}
