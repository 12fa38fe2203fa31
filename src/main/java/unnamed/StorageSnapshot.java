/*
 * An immutable holder of one untyped data object, set at construction.
 */
package unnamed;

/** Store-wide metrics; data holds the storage sizes (a CacheSizeSnapshot). */
public final class StorageSnapshot {
    public final Object data;

    public StorageSnapshot(Object data) {
        this.data = data;
    }
}
