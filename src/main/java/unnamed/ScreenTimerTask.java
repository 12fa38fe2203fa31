/*
 * A single Runnable type for all of FloatingBallController's delayed checks: kind selects the
 * check, and each instance is posted to the controller's handler. Every kind reads and writes the
 * controller's shared fields. A released controller turns every pending check into a no-op.
 */
package unnamed;

import com.selderel.optimize.R;

/** Timed checks of the floating ball (time-outs, background, foreground watch), chosen by kind. */
public final class ScreenTimerTask implements Runnable {
    public final FloatingBallController owner;
    public final int kind;

    public ScreenTimerTask(FloatingBallController owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void run() {
        FloatingBallController c = this.owner;
        // Once released, checks that are still queued return immediately, so none of them can act
        // on a torn-down controller.
        if (c.released) return;
        switch (this.kind) {
            case 0:
                // The keep/revert countdown ran out: the resolution goes back.
                c.finishResolution(c.context.getString(R.string.hd_res_reverted), false);
                return;
            case 1:
                // 3 s in the background: the 8-minute idle stop is armed.
                c.scheduleIdleCheck();
                return;
            case 2:
                // 8 minutes in the background end the session.
                if (!c.foreground && System.currentTimeMillis() - c.lastActiveTime >= 480000L) {
                    c.callbacks.onStop("hidden_8m");
                }
                return;
            case 3: {
                // Without a shell, the game's foreground state is read from usage events.
                if (c.foregroundWatch != null || c.ownPackage == null) return;
                UsageResult r = c.queryUsageEvents();
                // If the game's own activity was destroyed, the session stops and polling ends.
                if (r.ownActivityDestroyed) {
                    c.callbacks.onStop("game_closed");
                    return;
                }
                if (r.foregroundPackage != null) {
                    // The foreground flag only changes when a package was found, so a poll that
                    // finds no events keeps the last state.
                    c.currentPackage = r.foregroundPackage;
                    c.setForeground(r.foregroundPackage.equals(c.ownPackage));
                }
                // The task reposts itself every second, so the loop keeps running until one of the
                // early returns above.
                c.mainHandler.postDelayed(this, 1000L);
                return;
            }
            case 4:
                if (c.panel != null) c.panel.revealPanel();
                return;
            default:
                // An unknown kind fails loudly instead of being ignored.
                throw new IllegalStateException("kind " + this.kind);
        }
    }
}
