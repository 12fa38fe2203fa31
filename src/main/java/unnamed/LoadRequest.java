/*
 * Immutable value handed to continueLoading: the playback position in microseconds and the speed
 * factor.
 */
package unnamed;

/** What a loader is told when asked to continue loading: the playback position and speed. */
public final class LoadRequest {
    public final long playbackPositionUs;
    public final float playbackSpeed;

    public LoadRequest(long playbackPositionUs, float playbackSpeed) {
        this.playbackPositionUs = playbackPositionUs;
        this.playbackSpeed = playbackSpeed;
    }
}
