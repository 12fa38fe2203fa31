/*
 * Runs only as kind 3; any other kind throws IllegalStateException. It reports the stop through
 * the controller's callbacks and does nothing if the poster is already stopped or the controller
 * released, so a late post after teardown is dropped.
 */
package unnamed;

/**
 * Kind 3 (main thread): the game's process died; the overlay stops with "game_crashed" when a
 * crash preceded the death, else "game_closed".
 */
public final class FlagRunnable implements Runnable {
    public final ViewPoster poster;
    public final boolean flag;
    public final int kind;

    public FlagRunnable(ViewPoster poster, boolean flag, int kind) {
        this.poster = poster;
        this.flag = flag;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind != 3) throw new IllegalStateException("kind " + kind);
        FloatingBallController c = poster.owner();
        if (!poster.stopped && !c.released) c.callbacks.onStop(flag ? "game_crashed" : "game_closed");
    }
}
