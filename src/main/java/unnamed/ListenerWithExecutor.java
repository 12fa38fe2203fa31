/*
 * Immutable pair of a listener and the Executor on which calls to it are to be made; both are
 * stored as given.
 */
package unnamed;

import java.util.concurrent.Executor;

/** A listener paired with the executor its calls are made on. */
public final class ListenerWithExecutor {
    public final Object listener;
    public final Executor executor;

    public ListenerWithExecutor(Object listener, Executor executor) {
        this.listener = listener;
        this.executor = executor;
    }
}
