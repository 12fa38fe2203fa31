/*
 * A Runnable posted for a PairOverlay. run calls dismiss only for kind 1, and any other kind does
 * nothing.
 */
package unnamed;

/** A delayed step of a {@link PairOverlay}; kind 1 closes it after a successful connect. */
public final class PairOverlayRunnable implements Runnable {
    public final PairOverlay overlay;
    public final int kind;

    public PairOverlayRunnable(PairOverlay overlay, int kind) {
        this.overlay = overlay;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1) overlay.dismiss();
    }
}
