package unnamed;

/** Listener of track and playback events. */
public interface TrackListener {
}
