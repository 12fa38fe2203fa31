/*
 * Mutable slot for the single listener that receives each queued event's code and payload.
 */
package unnamed;

/** Holds the listener set to which a queued event (event code, callback) is handed on the UI thread (UiTask kind 1). */
public class ListenerEventSink {
    /** Receives one queued event. */
    public interface Listener {
        void dispatch(int code, Object event);
    }

    public Listener listener;
}
