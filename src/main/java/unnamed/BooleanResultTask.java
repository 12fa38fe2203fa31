/*
 * Runs on the main thread after an undo attempt, refreshing the panel's undo state and showing a
 * check or error banner according to ok.
 */
package unnamed;

import com.selderel.optimize.R;

/** A yes/no result on the main thread. Kind 2: the Fix panel's undo (FixActionRunnable 2). */
public final class BooleanResultTask implements Runnable {
    public final ReactionTestPanel panel;
    public final boolean ok;
    public final int kind;

    public BooleanResultTask(ReactionTestPanel panel, boolean ok, int kind) {
        this.panel = panel;
        this.ok = ok;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // Cleared before the released check, so a released panel is never left marked busy.
        panel.busy = false;
        if (panel.released) return;
        panel.updateUndo();
        panel.host.showBanner(ok ? R.drawable.ic_check_circle : R.drawable.ic_error,
                panel.context.getString(ok ? R.string.gl_fx_undone : R.string.gl_fx_undo_fail));
    }
}
