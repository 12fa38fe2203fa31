package unnamed;

/** A view that plays an ad's video and passes position changes to its listener. */
public abstract class PlaybackHost {
    /** Told of the video's position changes; null when nobody listens. */
    public VideoPositionListener controller;
}
