/*
 * An immutable record that keeps a stored event's row id together with its context and data.
 */
package unnamed;

/** An event read back from the event store, with its row id and context. */
public final class StoredEvent {
    public final long id;
    public final EventContext context;
    public final EventData data;

    public StoredEvent(long id, EventContext context, EventData data) {
        this.id = id;
        this.context = context;
        this.data = data;
    }
}
