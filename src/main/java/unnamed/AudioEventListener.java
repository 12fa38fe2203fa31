package unnamed;

/** Listener of audio renderer events. */
public interface AudioEventListener {
    /** The audio track ran out of data: buffer size in bytes and ms, and ms since the last write. */
    void onAudioUnderrun(int bufferSize, long bufferSizeMs, long elapsedSinceLastFeedMs);
}
