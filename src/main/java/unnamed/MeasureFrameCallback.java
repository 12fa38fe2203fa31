/*
 * One class serves two posted steps of a ReactionTestPanel measurement, chosen by which interface
 * method is called. doFrame stamps the target's start time from the frame and schedules a kind 1
 * instance to fire after TARGET_TIMEOUT_MS. run reports the timeout unless the panel has been
 * released.
 */
package unnamed;

import android.view.Choreographer;

/**
 * Measurement timing of the Fix panel. Kind 0, a frame callback: the target cell is on screen
 * from this frame, so its time starts here and its timeout is set. Kind 1, a runnable: the target
 * timed out.
 */
public final class MeasureFrameCallback implements Choreographer.FrameCallback, Runnable {
    public final ReactionTestPanel panel;
    public final int kind;

    public MeasureFrameCallback(ReactionTestPanel panel, int kind) {
        this.panel = panel;
        this.kind = kind;
    }

    @Override
    public final void doFrame(long frameTimeNanos) {
        // A lastTimestamp of 0 means the target is unstamped, so a repeat frame for the same
        // target does nothing. A released panel, a stopped measurement or no selected cell also
        // skip the stamp.
        if (panel.released || !panel.measuring || panel.lastTimestamp != 0L || panel.selectedCell < 0) return;
        // Frame time is on the uptime clock, like SystemClock.uptimeMillis() of the tap.
        panel.lastTimestamp = frameTimeNanos / 1_000_000L;
        panel.mainHandler.postDelayed(new MeasureFrameCallback(panel, 1), ReactionTestPanel.TARGET_TIMEOUT_MS);
    }

    @Override
    public final void run() {
        if (!panel.released) panel.onTargetTimeout();
    }
}
