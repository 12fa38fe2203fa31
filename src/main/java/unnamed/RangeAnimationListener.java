/*
 * Interpolates the range view's fade bounds linearly from the stored start values toward the
 * view's mPrevStart and mPrevEnd on every animator frame, then redraws. The targets are read from
 * the view on each frame, so changing them mid-animation bends the path.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.selderel.optimize.ui.gamespace.TempRangeView;

/**
 * Moves the temperature range band from where it was shown (fromMin, fromMax) to its targets
 * mPrevStart / mPrevEnd as the animator runs 0 to 1 (TaskDispatcher case 3; kind 1).
 */
public final class RangeAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final TempRangeView view;
    public final float fromMin;
    public final float fromMax;
    public final int kind;

    public RangeAnimationListener(TempRangeView view, float fromMin, float fromMax, int kind) {
        this.view = view;
        this.fromMin = fromMin;
        this.fromMax = fromMax;
        this.kind = kind;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Example: fromMin 20, mPrevStart 30 and t 0.5 give mFadeStart 25.
        float t = (Float) animation.getAnimatedValue();
        view.mFadeStart = fromMin + (view.mPrevStart - fromMin) * t;
        view.mFadeEnd = fromMax + (view.mPrevEnd - fromMax) * t;
        view.invalidate();
    }
}
