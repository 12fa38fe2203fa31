package unnamed;

/** A {@link PlaybackHost} whose video plays in a full-screen overlay. */
public final class OverlayPlaybackHost extends PlaybackHost {
}
