package unnamed;

/** Player that the media and ad code drive; {@code state} is the shared playback state, 0 at start. */
public abstract class PlaybackController {
    public static int state;
}
