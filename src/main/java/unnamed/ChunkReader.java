package unnamed;

/**
 * A source that can hand out {@code SeekTarget} objects for positions.
 */
public interface ChunkReader {

  /** Returns the length of the source. */
  long length();

  boolean isOpen();

  /** Whether this source is capable of seeking; false by default. */
  default boolean isSeekable() {
    // Sources that support seekTo() must override this; the default reports no seeking.
    return false;
  }

  /**
   * Returns the seek target for a position.
   *
   * @param position The position to seek to.
   */
  SeekPoints seekTo(long position);
}
