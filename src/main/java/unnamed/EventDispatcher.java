/*
 * Holds the state of dispatch to transport backends: backend factories by name, the executor that
 * sends run on, and a first-in first-out queue of encoded events.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.logging.Logger;

/**
 * Hands events to their transport backends: TaskRunnable2 kind 2 encodes an event with its
 * backend, then SendTask queues the encoded event on the executor.
 */
public final class EventDispatcher {
    public static final Logger logger = Logger.getLogger("EventDispatcher");

    /**
     * A plain HashMap, so registering a name twice keeps the last factory; it has no locking of
     * its own.
     */
    public final Map<String, TransportFactory> backends = new HashMap<>();
    public final Executor executor;
    /** Encoded events waiting for their backend, oldest first. */
    public final ArrayDeque<Object[]> queued = new ArrayDeque<>();

    public EventDispatcher(Executor executor) {
        this.executor = executor;
    }
}
