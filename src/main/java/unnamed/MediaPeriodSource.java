package unnamed;

/**
 * Every position passed to or returned from these methods is in microseconds. seekToUs and
 * getAdjustedSeekPositionUs may return a position other than the one requested.
 */
public interface MediaPeriodSource extends LoadingSource {
  /**
   * Prepares the period.
   *
   * @param callback A {@link PreparedCallback} for the prepared period.
   * @param positionUs The playback position in microseconds.
   */
  void prepare(PeriodCallback callback, long positionUs);

    /**
     * Requests the source to throw any previously encountered error.
     */
    void maybeThrowPrepareError();

    /**
     * Returns the {@link TrackGroupList} describing the media.
     */
    TrackGroupList getTrackGroups();

    /**
     * Selects tracks to use.
     *
     * @param selections             The track selections.
     * @param mayRetainStreamFlags   Per-entry flags passed with the selections.
     * @param streams                The sample streams.
     * @param streamResetFlags       Per-entry reset flags for the streams.
     * @param positionUs             The playback position in microseconds.
     * @return A position in microseconds.
     */
    long selectTracks(TrackSelectionInfo[] selections,
                      boolean[] mayRetainStreamFlags, SampleStream[] streams, boolean[] streamResetFlags,
                      long positionUs);

    /**
     * Discards buffered data up to the specified position.
     *
     * @param positionUs The position in microseconds.
     */
    void discardBuffer(long positionUs);

    /**
     * Attempts to read a discontinuity.
     */
    void readDiscontinuity();

    /**
     * Returns an estimate of the position up to which data is buffered.
     */
    long getBufferedPositionUs();

    /**
     * Attempts to seek to the specified position in microseconds.
     *
     * @param positionUs The seek position in microseconds.
     * @return The actual position to which the period was seeked, in microseconds.
     */
    long seekToUs(long positionUs);

    /**
     * Returns the actual position to which the period will seek for a given seek position.
     *
     * @param positionUs The seek position in microseconds.
     * @param seekParameters Parameters that control how the seek is performed.
     * @return The actual position to which the period will seek, in microseconds.
     */
    long getAdjustedSeekPositionUs(long positionUs, SeekParams seekParameters);
}
