/*
 * Posted with a delay on the controller's main handler (kind 17 reposts itself there). Each run
 * reads and writes FloatingBallController's fields directly. The kind picks one step, and every
 * step is skipped once the controller is released.
 */
package unnamed;

import android.view.View;

/** A delayed step of the floating ball's overlays, chosen by kind. */
public final class RestAlarmTask implements Runnable {
    public final FloatingBallController owner;
    public final int kind;

    public RestAlarmTask(FloatingBallController owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void run() {
        FloatingBallController c = this.owner;
        // Stops a late run from acting on a controller that has been released since the task was
        // posted.
        if (c.released) return;
        switch (this.kind) {
            case 0:
                // The usage tip held back while in the background comes back.
                if (c.resumePending) {
                    c.resumePending = false;
                    if (c.timerRunning && c.foreground) c.showUsageTip();
                }
                return;
            case 3:
                // The dock zones have faded out: hide their window.
                if (c.ballView != null && !c.dockPending) {
                    c.ballView.setVisibility(View.INVISIBLE);
                    c.ballParams.alpha = 0.0F;
                    c.updateLayout(c.ballView, c.ballParams);
                }
                return;
            case 16:
                c.removeScanView();
                return;
            case 17:
                // Retries the foreground watch once a shell is available.
                if (!c.startForegroundWatch()) c.mainHandler.postDelayed(this, 5000L);
                return;
            case 18:
                // The dock faded out for the capture overlay comes back.
                if (c.dockView != null) c.dockView.setAlpha(c.ballBounds[8]);
                return;
            case 19:
                c.removeCaptureOverlay();
                return;
            case 20:
                // The rest reminder fires: show the tip with the minutes played.
                if (c.timerRunning) {
                    if (c.foreground) c.showUsageTip();
                    else c.resumePending = true;
                }
                return;
            default:
                // An unknown kind throws, so a wrong kind fails loudly instead of doing nothing.
                throw new IllegalStateException("kind " + this.kind);
        }
    }
}
