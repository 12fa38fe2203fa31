package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;

public final class DiskCacheEntry {
  public final DiskCache cache;
  public final String key;

  /**
   * Lengths of this entry's files.
   */
  public final long[] lengths;

  /**
   * Files named "key.index" that snapshots read from.
   */
  public final ArrayList<File> cleanFiles;

  /**
   * Files named "key.index.tmp".
   */
  public final ArrayList<File> dirtyFiles;

  /**
   * Snapshots are only handed out for readable entries.
   */
  public boolean readable;

  /**
   * While set, snapshots are refused unless the cache allows unrestricted reads.
   */
  public boolean zombie;

  /**
   * The ongoing edit or null if this entry is not being edited.
   */
  public CacheEditor currentEditor;

  /**
   * Sequence number handed to snapshots of this entry.
   */
  public long sequenceNumber;

  /**
   * Incremented for every counted source opened by {@link #snapshot()}.
   */
  public int openSourceCount;

  public DiskCacheEntry(DiskCache diskCache, String key) {
    this.cache = diskCache;
    this.key = key;
    this.lengths = new long[2];
    this.cleanFiles = new ArrayList<>();
    this.dirtyFiles = new ArrayList<>();

    // One builder yields "key.index" and "key.index.tmp" for each index.
    StringBuilder fileBuilder = new StringBuilder(key).append('.');
    int truncateTo = fileBuilder.length();
    for (var i = 0; i < 2; i++) {
      fileBuilder.append(i);
      cleanFiles.add(new File(cache.directory, fileBuilder.toString()));
      fileBuilder.append(".tmp");
      dirtyFiles.add(new File(cache.directory, fileBuilder.toString()));
      fileBuilder.setLength(truncateTo);
    }
  }

  public CloseableSnapshot snapshot()
      throws CloneNotSupportedException {
    if (!readable) {
      return null;
    }
    DiskCache diskCache = cache;
    if (!diskCache.unrestrictedReads) {
      if (currentEditor != null || zombie) {
        return null;
      }
    }

    ArrayList<Closeable2> source = new ArrayList<>();
    long[] ls = (long[]) lengths.clone();
    try {
      for (var i = 0; i < 2; i++) {
        Closeable2 source2 = new StreamSource2(1,
            new FileInputStream(cleanFiles.get(i)), IoTimeout.NONE);
        if (!diskCache.unrestrictedReads) {
          openSourceCount++;
          source2 = new CountingSource(source2, diskCache, this);
        }
        source.add(source2);
      }
      return new CloseableSnapshot(cache, key, sequenceNumber, source, ls);
    } catch (FileNotFoundException e) {
      for (Closeable2 source2 : source) {
        IoUtil.closeQuietly(source2);
      }
      try {
        // Lets the IOException catch compile even if removeEntry declares none.
        if (false) {
          throw (IOException) null;
        }
        // A file is missing; drop the entry.
        cache.removeEntry(this);
      } catch (IOException ignored) {
      }
      return null;
    }
  }
}
