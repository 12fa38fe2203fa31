/*
 * A delayed task that finishes the sensitivity panel's save. It clears the panel's layoutDirty
 * flag and calls revealPanel on the listener's owner.
 */
package unnamed;

/** Kind 1: after the "saved" tick, input is unblocked and the sensitivity panel closes. */
public final class SensitivityTask implements Runnable {
    public final SensitivityPreviewView panel;
    public final int kind;

    public SensitivityTask(SensitivityPreviewView panel, int kind) {
        this.panel = panel;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // Only kind 1 exists; any other value is rejected.
        if (kind != 1) throw new IllegalStateException("kind " + kind);
        panel.layoutDirty = false;
        ((FeatureWheelView) panel.listener.owner).revealPanel();
    }
}
