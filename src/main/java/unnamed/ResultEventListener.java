/*
 * One callback per event; the event carries both the result and the error code.
 */
package unnamed;

/** Receives the {@link ResultEvent}s of a connection. */
public interface ResultEventListener {
    void deliver(ResultEvent event);
}
