/*
 * Callback applied once per listener; the caller supplies each listener in turn.
 */
package unnamed;

/** An event that is delivered to each registered listener in turn. */
public interface EventConsumer {
    void handleEvent(Object listener);
}
