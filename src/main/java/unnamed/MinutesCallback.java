/*
 * Each run wraps this callback in a new ActionRunnable of kind 6 and runs it at once on the
 * calling thread.
 */
package unnamed;

/** The usage tip's button: dismisses the tip, then re-arms the rest timer or stops it (ActionRunnable 6). */
public final class MinutesCallback implements Runnable {
    public final FloatingBallController owner;

    public MinutesCallback(FloatingBallController owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        new ActionRunnable(this, 6).run();
    }
}
