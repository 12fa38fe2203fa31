/*
 * Factory for periods: createPeriod builds one for an item from an allocator and a start position
 * in microseconds.
 */
package unnamed;

/** A media source that creates the media periods playing its items. */
public interface PeriodProvider {
    MediaPeriodSource createPeriod(ItemPosition id, BufferAllocator allocator, long startPositionUs);

    /** Throws an error the source has run into, if there is one. */
    void maybeThrowError();
}
