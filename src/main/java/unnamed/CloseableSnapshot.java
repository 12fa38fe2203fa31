/*
 * Bundles a DiskCache entry's name, its timestamp and its open entries, and closing the snapshot
 * closes all of those entries.
 */
package unnamed;

import java.io.Closeable;
import java.util.ArrayList;

public final class CloseableSnapshot implements Closeable {
    public final DiskCache owner;
    public final String name;
    public final long timestamp;
    public final ArrayList entries;

    public CloseableSnapshot(DiskCache diskCache, String name, long timestamp, ArrayList entries, long[] entryLengths) {
        this.owner = diskCache;
        this.name = name;
        this.timestamp = timestamp;
        this.entries = entries;
    }

    @Override
    public final void close() {
        ArrayList entries = this.entries;
        int size = entries.size();
        for (int i = 0; i < size; i++) {
            // Entries are closed in list order, and each must be a Closeable2 or the cast throws.
            IoUtil.closeQuietly((Closeable2) entries.get(i));
        }
    }
}
