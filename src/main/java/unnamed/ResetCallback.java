/*
 * A Runnable whose run does nothing for any kind, so using it as the completion callback ends the
 * reset with no follow-up step.
 */
package unnamed;

/**
 * Completion callback of GfxOverlayManager.resetGfxState. Kind 1 is the reset that a restore
 * runs after the overlay stopped; no step follows it.
 */
public final class ResetCallback implements Runnable {
    public final int kind;

    public ResetCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
