/*
 * Passes the shell's reply on to FloatingBallController state, reading the controller from the
 * holder's target each time. For Apply, this object is also the countdown tick. onStateChanged
 * posts it one second later, and each run decrements pendingLevel, updates the editor, then either
 * reposts itself or calls the controller's time-out. Both paths stop once the controller is
 * released or no change is pending.
 */
package unnamed;

import com.selderel.optimize.R;

/**
 * The resolution editor hears the shell's answer. Kind 0, Apply: on success the 8 s keep/revert
 * countdown runs (one tick a second; at 0 the controller's time-out reverts), on failure the
 * editor leaves the countdown. Kind 1, Reset: the result is shown as a toast.
 */
public final class HostActionListener implements StateListener, Runnable {
    public final MultiRoleHolder callbacks;
    public final int kind;

    public HostActionListener(MultiRoleHolder callbacks, int kind) {
        this.callbacks = callbacks;
        this.kind = kind;
    }

    @Override
    public final void onStateChanged(boolean ok, boolean noAccess) {
        FloatingBallController c = (FloatingBallController) callbacks.target;
        if (c.released) return;
        // The failure text tells missing shell access apart from a plain failure.
        String failure = c.context.getString(noAccess ? R.string.hd_need_access : R.string.hd_res_restore_fail);
        switch (kind) {
            case 0:
                // A reply that arrives after the change was already kept or reverted is ignored.
                if (!c.resolutionPending) return;
                if (ok) {
                    // Removing any queued tick first means a repeated success never runs two
                    // countdowns side by side.
                    c.mainHandler.removeCallbacks(this);
                    c.mainHandler.postDelayed(this, 1000L);
                } else {
                    c.resolutionPending = false;
                    ResolutionEditorView editor = c.resolutionEditor;
                    if (editor != null) editor.setMode(0);
                    c.showToast(2, failure);
                }
                return;
            case 1:
                if (ok) c.showToast(1, c.context.getString(R.string.hd_res_back_original));
                else c.showToast(2, failure);
                return;
            default:
                throw new IllegalStateException("kind " + kind);
        }
    }

    /** One countdown second. */
    @Override
    public final void run() {
        FloatingBallController c = (FloatingBallController) callbacks.target;
        if (c.released || !c.resolutionPending) return;
        c.pendingLevel--;
        ResolutionEditorView editor = c.resolutionEditor;
        if (editor != null) {
            // Clamped so the editor never shows a negative count. For example, a pendingLevel of 8
            // reaches 0 after eight ticks, about 8 s, and then the time-out runs.
            editor.countdown = Math.max(0, c.pendingLevel);
            editor.invalidate();
        }
        if (c.pendingLevel <= 0) c.timeoutRunnable.run();
        else c.mainHandler.postDelayed(this, 1000L);
    }
}
