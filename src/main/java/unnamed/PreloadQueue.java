/*
 * A thread-safe FIFO of pending preloads. of() seeds it with one element, or leaves it empty when
 * given null.
 */
package unnamed;

import java.util.concurrent.ConcurrentLinkedQueue;

/** The queue of preloads waiting to run, started from one value. */
public final class PreloadQueue extends ConcurrentLinkedQueue<Object> {
    public static PreloadQueue of(Object first) {
        PreloadQueue queue = new PreloadQueue();
        // ConcurrentLinkedQueue.add throws NullPointerException on null, so a null seed gives an
        // empty queue instead.
        if (first != null) {
            queue.add(first);
        }
        return queue;
    }
}
