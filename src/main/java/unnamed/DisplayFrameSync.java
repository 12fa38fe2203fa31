/*
 * Keeps two timing values for the default display: the time of the latest Choreographer frame and
 * the frame period derived from the display's refresh rate. scheduleFrame starts both by listening
 * for display changes on the main executor and posting a frame callback. doFrame then re-posts
 * itself every 500 ms, and onDisplayChanged refreshes the period. cancelFrame undoes both
 * registrations and resets both values to the same marker used when the refresh rate cannot be
 * read.
 */
package unnamed;

import android.hardware.display.DisplayManager;
import android.view.Choreographer;
import android.view.Display;

/**
 * Tracks vsync times through the Choreographer and the refresh rate of the default display.
 */
public final class DisplayFrameSync extends VsyncDisplayListener implements Choreographer.FrameCallback {

    @Override
    public final void scheduleFrame() {
        displayManager.registerDisplayListener(this, MainThreadExecutor.mainExecutor());
        // Removing before posting keeps at most one pending callback even if scheduleFrame runs
        // twice.
        choreographer.removeFrameCallback(this);
        choreographer.postFrameCallback(this);
        Display display = displayManager.getDisplay(Display.DEFAULT_DISPLAY);
        if (display != null) {
            // Frame period in nanoseconds: a 60 Hz display gives 1E09 / 60, about 16,666,666.
            pendingVsyncNanos = (long) (1E09 / display.getRefreshRate());
        } else {
            AppUtils.logWarning("Unable to query display refresh rate");
            pendingVsyncNanos = -9223372036854775807L;
        }
    }

    @Override
    public final void cancelFrame() {
        displayManager.unregisterDisplayListener(this);
        choreographer.removeFrameCallback(this);
        lastVsyncNanos = -9223372036854775807L;
        pendingVsyncNanos = -9223372036854775807L;
    }

    // Callback from Choreographer.
    @Override
    public final void doFrame(long vsyncNanos) {
        lastVsyncNanos = vsyncNanos;
        choreographer.removeFrameCallback(this);
        // After the first frame, sampling continues every 500 ms rather than every frame, until
        // cancelFrame removes it.
        choreographer.postFrameCallbackDelayed(this, 500L);
    }

    @Override
    public final void onDisplayChanged(int displayId) {
        // Only the default display's rate is tracked, so changes on other displays are ignored.
        if (displayId == Display.DEFAULT_DISPLAY) {
            choreographer.removeFrameCallback(this);
            choreographer.postFrameCallback(this);
            Display display = displayManager.getDisplay(Display.DEFAULT_DISPLAY);
            if (display != null) {
                pendingVsyncNanos = (long) (1E09 / display.getRefreshRate());
            } else {
                AppUtils.logWarning("Unable to query display refresh rate");
                pendingVsyncNanos = -9223372036854775807L;
            }
        }
    }

    public DisplayFrameSync(Choreographer choreographer, DisplayManager displayManager) {
        super(choreographer, displayManager);
    }
}
