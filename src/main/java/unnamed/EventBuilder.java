/*
 * Collects string parameters in insertion order and writes them as one debug log line.
 */
package unnamed;

import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

/** A reporting event: its parameters, sent to the log once complete. */
public final class EventBuilder {
    /**
     * LinkedHashMap keeps parameters in put order; a repeated key keeps its first position but
     * takes the new value.
     */
    public final Map params = new LinkedHashMap();

    public EventBuilder put(String key, String value) {
        params.put(key, value);
        return this;
    }

    public void send() {
        // Logs the map's toString, for example {a=1, b=2}. send does not clear the map, so a
        // second send repeats it.
        Log.d("AdEvent", String.valueOf(params));
    }
}
