/*
 * Contract between a player and a media loader: the player asks the loader to load more, checks
 * its progress and lets it trim its buffers.
 */
package unnamed;

/** A loader that loads media ahead of playback when asked to. Positions are in microseconds. */
public interface LoadingSource {
    /** Asks to load more; returns whether loading progressed. */
    boolean continueLoading(LoadRequest request);

    /**
     * True while a load is in progress.
     */
    boolean isLoading();

    /** Returns how far media is buffered, or Long.MIN_VALUE when everything is. */
    long getBufferedPositionUs();

    /** Returns where the next load starts, or Long.MIN_VALUE when nothing is left to load. */
    long getNextLoadPositionUs();

    /** Returns how far media has been loaded. */
    long getLoadedPositionUs();

    /** Lets the loader discard buffered media that is no longer needed. */
    void reevaluateBuffer(long positionUs);
}
