/*
 * Immutable pair of a store's current and maximum sizes in bytes, fixed at construction and read
 * through public final fields.
 */
package unnamed;

/** Current and maximum size in bytes of an event store. */
public final class CacheSizeSnapshot {
    public final long currentCacheSizeBytes;
    public final long maxCacheSizeBytes;

    public CacheSizeSnapshot(long currentCacheSizeBytes, long maxCacheSizeBytes) {
        this.currentCacheSizeBytes = currentCacheSizeBytes;
        this.maxCacheSizeBytes = maxCacheSizeBytes;
    }
}
