/*
 * Updates a SignalIconView on every frame: kind 0 sets pulse, every other kind sets ringAlpha and
 * a ring scale, and the view is then redrawn.
 */
package unnamed;

import android.animation.ValueAnimator;

/** Drives the offline dialog's icon: kind 0 the ring pulse, kind 1 the state-change fade. */
public final class AnimatorUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final SignalIconView view;
    public final int kind;

    public AnimatorUpdater(SignalIconView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float v = (Float) animation.getAnimatedValue();
        if (kind == 0) {
            view.pulse = v;
        } else {
            view.ringAlpha = v;
            // The scale runs from 0.85 to 1; for example, a value of 0.5 gives 0.925.
            view.ringScale = 0.85f + 0.15f * v;
        }
        view.invalidate();
    }
}
