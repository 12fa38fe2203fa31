/*
 * Maps each ad unit id to its latest response; a second put for the same unit replaces the earlier
 * one.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/** Keeps loaded ad responses by ad unit until they are used. */
public final class CacheWriter {
    public final Map<String, Object> entries = new HashMap<>();

    public synchronized void put(String adUnitId, Object response) {
        entries.put(adUnitId, response);
    }
}
