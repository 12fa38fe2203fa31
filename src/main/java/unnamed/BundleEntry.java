/*
 * Pairs a string key with its value, both final and set at construction.
 */
package unnamed;

/** One keyed value of a {@link ValueBundle}. */
public final class BundleEntry {
    public final String key;
    public final Object value;

    public BundleEntry(String key, Object value) {
        this.key = key;
        this.value = value;
    }
}
