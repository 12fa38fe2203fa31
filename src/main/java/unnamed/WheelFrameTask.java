package unnamed;

import android.os.SystemClock;

/**
 * The feature wheel's per-frame driver: redraws the wheel every frame while edit mode runs, and
 * for one second after it was (re)started by setting frameTime to 0.
 */
public final class WheelFrameTask implements Runnable {
    public final FeatureWheelView owner;

    public WheelFrameTask(FeatureWheelView owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        long now = SystemClock.uptimeMillis();
        if (owner.frameTime == 0L) owner.frameTime = now;
        owner.invalidateAll();
        if (owner.isAttachedToWindow() && (owner.editing || now - owner.frameTime < 1000L)) {
            owner.postOnAnimation(this);
        }
    }
}
