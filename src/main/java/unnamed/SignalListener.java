/*
 * Callbacks for the three stages of a logged event; each receives the ClearcutEvent itself, with
 * no separate status value.
 */
package unnamed;

/** Told when a logged ad event starts, completes or fails. */
public interface SignalListener {
    void onEventStarted(ClearcutEvent event);

    void onEventCompleted(ClearcutEvent event);

    void onEventFailed(ClearcutEvent event);
}
