package unnamed;

/** A {@link PlaybackHost} whose video plays inside the ad view. */
public final class EmbeddedPlaybackHost extends PlaybackHost {
}
