/*
 * Wraps a single int code, set once at construction.
 */
package unnamed;

/** A message code that a {@link MessageHandlerHolder} sends to its handler. */
public final class HandlerMessage {
    public final int what;

    public HandlerMessage(int what) {
        this.what = what;
    }
}
