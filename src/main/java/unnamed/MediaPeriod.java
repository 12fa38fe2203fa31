/*
 * All positions passed in and returned are in microseconds. readFormat takes a LoadRequest and
 * reports whether loading progressed, while the getters report how far media is buffered and where
 * the next load begins.
 */
package unnamed;

/** A loader of media for one track type group; positions are in microseconds. */
public interface MediaPeriod {
    /** Lets the loader discard buffered media that is no longer needed at the position. */
    void seekTo(long positionUs);

    /** Asks to load more; returns whether loading progressed. */
    boolean readFormat(LoadRequest request);

    long getBufferedPositionUs();

    long getNextLoadPositionUs();

    boolean isLoading();
}
