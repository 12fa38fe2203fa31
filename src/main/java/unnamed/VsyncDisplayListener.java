package unnamed;

import android.hardware.display.DisplayManager;
import android.view.Choreographer;

/**
 * Base display listener holding the {@link Choreographer} and {@link DisplayManager} used for
 * vsync timing.
 */
public abstract class VsyncDisplayListener implements DisplayManager.DisplayListener {
    public final Choreographer choreographer;
    public final DisplayManager displayManager;

    // Volatile for thread safety. -Long.MAX_VALUE marks an unset vsync timestamp.
    public volatile long lastVsyncNanos;
    public volatile long pendingVsyncNanos;

    public VsyncDisplayListener(Choreographer choreographer, DisplayManager displayManager) {
        this.choreographer = choreographer;
        this.displayManager = displayManager;
        // -Long.MAX_VALUE is used rather than Long.MIN_VALUE, so negating it cannot overflow.
        this.lastVsyncNanos = -Long.MAX_VALUE;
        this.pendingVsyncNanos = -Long.MAX_VALUE;
    }

    public abstract void scheduleFrame();

    public abstract void cancelFrame();

    /**
     * Subclasses react only to display changes and must implement onDisplayChanged. Added and
     * removed displays are ignored.
     */
    @Override
    public final void onDisplayAdded(int displayId) {
        // No-op.
    }

    @Override
    public final void onDisplayRemoved(int displayId) {
        // No-op.
    }
}
