package unnamed;

import java.io.IOException;

/**
 * A snapshot source of a cache entry. Closing it lowers the entry's count of open sources, and
 * removes the entry once the last one closes if it was marked zombie meanwhile.
 */
public final class CountingSource extends DelegatingSource {
    public final DiskCache cache;
    public final DiskCacheEntry entry;
    private boolean closed;

    public CountingSource(Closeable2 delegate, DiskCache cache, DiskCacheEntry entry) {
        super(delegate);
        this.cache = cache;
        this.entry = entry;
    }

    @Override
    public void close() throws IOException {
        super.close();
        if (closed) {
            return;
        }
        closed = true;
        synchronized (cache) {
            entry.openSourceCount--;
            if (entry.openSourceCount == 0 && entry.zombie) {
                cache.removeEntry(entry);
            }
        }
    }
}
