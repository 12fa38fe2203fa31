/*
 * A Runnable handed to an overlay widget. Kind 0 cancels the floating ball's battery saver; any
 * other kind throws when run.
 */
package unnamed;

/** A callback from an overlay widget to its owner; kind 0: the battery-saver widget is done. */
public final class OverlayComponents implements Runnable {
    public final Object owner;
    public final int kind;

    public OverlayComponents(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (this.kind != 0) throw new IllegalStateException("kind " + this.kind);
        ((FloatingBallController) this.owner).cancelBatterySaver(true);
    }
}
