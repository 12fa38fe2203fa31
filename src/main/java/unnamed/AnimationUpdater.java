/*
 * Copies each frame's float value into the battery icon's fill level and redraws the icon; the
 * body is the same for every kind value.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.selderel.optimize.ui.gamespace.BatteryIconView;

/** Moves the battery page icon's fill to the animated level (TaskDispatcher case 3; kind 1). */
public final class AnimationUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final BatteryIconView icon;
    public final int kind;

    public AnimationUpdater(BatteryIconView icon, int kind) {
        this.icon = icon;
        this.kind = kind;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce floats, or this cast fails.
        icon.fillLevel = (Float) animation.getAnimatedValue();
        icon.invalidate();
    }
}
