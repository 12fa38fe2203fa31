/*
 * Pairs a listener with the executor its calls go to, both fixed at construction.
 */
package unnamed;

import java.util.concurrent.Executor;

/** A listener with the executor its calls are made on. */
public final class BoundListener {
    public final Object listener;
    public final Executor executor;

    public BoundListener(Object listener, Executor executor) {
        this.listener = listener;
        this.executor = executor;
    }
}
