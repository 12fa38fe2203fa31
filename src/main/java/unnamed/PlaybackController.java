/*
 * Abstract player with init, start, pause and stop; state is static, so every controller shares
 * one value.
 */
package unnamed;

/** Player that the media and ad code drive; {@code state} is the shared playback state, 0 at start. */
public abstract class PlaybackController {
    public static int state;

    /** Prepares the player once, before its first start. */
    public abstract void init();

    public abstract void start();

    public abstract void pause();

    public abstract void stop();
}
