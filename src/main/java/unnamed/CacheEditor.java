/*
 * Holds the cache entry that one in-progress edit works on.
 */
package unnamed;

/** An edit in progress on a {@link DiskCacheEntry}. */
public final class CacheEditor {
    public final DiskCacheEntry entry;

    public CacheEditor(DiskCacheEntry entry) {
        this.entry = entry;
    }
}
