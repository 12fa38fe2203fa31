/*
 * Mutable copy of an EventData that adds metadata entries and builds a new EventData from them.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/** Copies an EventData so that metadata can be added to it. */
public final class EventDataBuilder {
    private final String transportName;
    private final byte[] payload;
    private final Map<String, String> metadata;

    public EventDataBuilder(EventData data) {
        this.transportName = data.transportName;
        this.payload = data.payload;
        // A fresh HashMap, so addMetadata never changes the source EventData; the payload array is
        // shared, not copied.
        this.metadata = new HashMap<>(data.metadata);
    }

    public EventDataBuilder addMetadata(String name, String value) {
        // A repeated name replaces the earlier value.
        metadata.put(name, value);
        return this;
    }

    public EventData build() {
        // EventData copies the map again, so adding after build does not change an event already
        // built.
        return new EventData(transportName, payload, metadata);
    }
}
