/*
 * Tracks cache entries in an access-ordered LinkedHashMap along with a running byte size.
 * removeEntry either defers removal by marking the entry zombie, or deletes its clean files,
 * subtracts their lengths and drops the key.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;

/**
 * A cache of entries stored as files in a directory, each entry under its key with two files.
 * Unless reads are unrestricted, an entry with open snapshot sources is only marked zombie when
 * removed, and is removed when its last source closes.
 */
public final class DiskCache {
    public final File directory;
    public final boolean unrestrictedReads;
    /**
     * The true argument orders entries by access, so iteration runs from least to most recently
     * used.
     */
    public final LinkedHashMap<String, DiskCacheEntry> lruEntries = new LinkedHashMap<>(0, 0.75f, true);
    public long size;

    public DiskCache(File directory, boolean unrestrictedReads) {
        this.directory = directory;
        this.unrestrictedReads = unrestrictedReads;
    }

    /** Deletes the entry's files and forgets it, or marks it zombie while it is still in use. */
    public boolean removeEntry(DiskCacheEntry entry) throws IOException {
        // In unrestricted-read mode, entries are deleted even while sources or an editor are open.
        if (!unrestrictedReads && (entry.openSourceCount > 0 || entry.currentEditor != null)) {
            entry.zombie = true;
            return true;
        }
        entry.currentEditor = null;
        for (int i = 0; i < entry.cleanFiles.size(); i++) {
            File file = entry.cleanFiles.get(i);
            if (file.exists() && !file.delete()) {
                // A failed delete throws before that file's length is subtracted, while earlier
                // files stay subtracted.
                throw new IOException("failed to delete " + file);
            }
            // For example, with lengths {100, 40}, size drops by 140 and both lengths become 0.
            size -= entry.lengths[i];
            entry.lengths[i] = 0;
        }
        lruEntries.remove(entry.key);
        return true;
    }
}
