/*
 * Packs the three underrun figures into a Runnable, so the report can be posted and delivered
 * later on another thread.
 */
package unnamed;

/**
 * Reports an audio underrun on the dispatcher's thread: buffer size in bytes, buffer duration in
 * ms and the ms since the last write.
 */
public final class UnderrunEvent implements Runnable {
    public final AudioEventDispatcher dispatcher;
    public final int bufferSize;
    public final long bufferSizeMs;
    public final long elapsedSinceLastFeedMs;

    public UnderrunEvent(AudioEventDispatcher dispatcher, int bufferSize, long bufferSizeMs, long elapsedSinceLastFeedMs) {
        this.dispatcher = dispatcher;
        this.bufferSize = bufferSize;
        this.bufferSizeMs = bufferSizeMs;
        this.elapsedSinceLastFeedMs = elapsedSinceLastFeedMs;
    }

    @Override
    public void run() {
        // The listener is read when the event runs, not when it is made, so the report goes to
        // whichever listener the dispatcher holds at that moment.
        dispatcher.listener.onAudioUnderrun(bufferSize, bufferSizeMs, elapsedSinceLastFeedMs);
    }
}
