/*
 * Relays a close from the network panel to its FloatingBallController, which then removes that
 * panel's window.
 */
package unnamed;

/** Calls back from the network panel (and the overlay anchor's timeout) into the ball controller. */
public final class ScreenListener {
    public final FloatingBallController owner;

    public ScreenListener(FloatingBallController owner) {
        this.owner = owner;
    }

    /** The network panel faded out: its window is removed. */
    public final void closeScreen() {
        owner.closeToolPanel(owner.networkPanel);
    }
}
