/*
 * Mutable holder: the controller can be swapped, and initialized records whether init has already
 * run.
 */
package unnamed;

/** Holds a media player for ControllerTask's player kinds (0 start, 1 pause, else stop). */
public final class PlayerHost {
    public PlaybackController controller;
    /** Set once the controller was initialised by its first start. */
    public boolean initialized;
}
