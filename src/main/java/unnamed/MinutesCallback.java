package unnamed;

/** The usage tip's button: dismisses the tip. */
public final class MinutesCallback implements Runnable {
    public final FloatingBallController owner;

    public MinutesCallback(FloatingBallController owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        this.owner.removeTipView();
    }
}
