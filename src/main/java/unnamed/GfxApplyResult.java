/*
 * Shows at most one toast on the task's FloatingBallController after a refresh-rate pick. A
 * missing-access message appears when applying failed. A battery-saver message appears when the
 * rate was applied but restricted and level is above zero.
 */
package unnamed;

import com.selderel.optimize.R;

/**
 * The overlay refresh-rate pick's result (ActionRunnable2 7), on the main thread: a toast when the
 * rate could not be applied (no shell access) or battery saver limits it.
 */
public final class GfxApplyResult implements Runnable {
    public final ControllerHolder task;
    public final boolean applied;
    public final int level;
    public final boolean restricted;

    public GfxApplyResult(ControllerHolder task, boolean applied, int level, boolean restricted) {
        this.task = task;
        this.applied = applied;
        this.level = level;
        this.restricted = restricted;
    }

    @Override
    public void run() {
        FloatingBallController c = task.controller;
        // Returns first when the controller is already released, so a closed overlay never shows a
        // toast.
        if (c.released) return;
        if (!applied) {
            c.showToast(2, c.context.getString(R.string.hd_need_access));
        } else if (restricted && level > 0) {
            c.showToast(2, c.context.getString(R.string.gs_limited_batt_saver));
        }
    }
}
