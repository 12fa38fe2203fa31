/*
 * Handler-driven observer of a system setting that pushes the current brightness percent into the
 * owner's open panel.
 */
package unnamed;

import android.database.ContentObserver;
import android.os.Handler;

/** While the panel is open, a change of the system brightness updates its slider. */
public final class BrightnessObserver extends ContentObserver {
    public final FloatingBallController owner;

    public BrightnessObserver(FloatingBallController owner, Handler handler) {
        super(handler);
        this.owner = owner;
    }

    @Override
    public final void onChange(boolean selfChange) {
        // Acts only while a panel is shown and brightnessLevel is negative; the percent goes into
        // slotSizeMin and invalidate() redraws the panel.
        FeatureWheelView panel = this.owner.panel;
        if (panel != null && this.owner.brightnessLevel < 0.0F) {
            panel.slotSizeMin = this.owner.getBrightnessPercent();
            panel.invalidate();
        }
    }
}
