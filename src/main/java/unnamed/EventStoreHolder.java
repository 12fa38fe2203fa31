/*
 * Holds one event store for the queued database steps; both public fields refer to the store
 * passed to the constructor.
 */
package unnamed;

/** Gives the event store to its queued database steps (delete sent events, record dropped ones). */
public final class EventStoreHolder {
    public final EventStore store;
    public final EventStore eventStore;

    public EventStoreHolder(EventStore store) {
        this.store = store;
        this.eventStore = store;
    }
}
