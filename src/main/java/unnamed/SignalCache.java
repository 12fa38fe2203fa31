/*
 * Wraps a map of signal values keyed by name; the map is stored as given, not copied, so the
 * caller's later changes show through.
 */
package unnamed;

/** Keeps the device signals last read. */
public final class SignalCache {
    public final java.util.Map<String, Object> values;

    public SignalCache(java.util.Map<String, Object> values) {
        this.values = values;
    }
}
