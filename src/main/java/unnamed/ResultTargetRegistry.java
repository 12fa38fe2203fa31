/*
 * A plain map keyed by string: register replaces any earlier target under the same key, and the
 * raw values are cast on lookup.
 */
package unnamed;

import java.util.HashMap;

/** The result targets by their keys. */
public final class ResultTargetRegistry {
    public final HashMap targets = new HashMap();

    public void register(String key, ActivityResultTarget target) {
        targets.put(key, target);
    }

    /** The target registered under key, or null. */
    public ActivityResultTarget findByKey(String key) {
        return (ActivityResultTarget) targets.get(key);
    }
}
