/*
 * Immutable queued event; toBuilder copies it into an EventDataBuilder so metadata can be added.
 */
package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** One queued event: the transport it was logged to, its encoded payload and its metadata. */
public final class EventData {
    public final String transportName;
    public final byte[] payload;
    public final Map<String, String> metadata;

    public EventData(String transportName, byte[] payload, Map<String, String> metadata) {
        this.transportName = transportName;
        // The payload array is kept as given, not copied.
        this.payload = payload;
        // Copies the map before wrapping it, so later changes to the caller's map do not show and
        // this one cannot be modified. A null map throws NullPointerException.
        this.metadata = Collections.unmodifiableMap(new HashMap<>(metadata));
    }

    public EventDataBuilder toBuilder() {
        return new EventDataBuilder(this);
    }
}
