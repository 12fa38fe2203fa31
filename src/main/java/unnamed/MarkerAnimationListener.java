/*
 * On each animator frame, moves mMarker from the captured start toward the view's mPrevMarker by
 * the animated fraction and redraws. For example, from 20 toward 30 at 0.25 gives 22.5. The
 * animator must produce Float values.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.selderel.optimize.ui.gamespace.TempRangeView;

/** Moves the temperature marker from where it was shown to its target mPrevMarker (TaskDispatcher case 3). */
public final class MarkerAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final TempRangeView view;
    public final float from;

    public MarkerAnimationListener(TempRangeView view, float from) {
        this.view = view;
        this.from = from;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float t = (Float) animation.getAnimatedValue();
        view.mMarker = from + (view.mPrevMarker - from) * t;
        view.invalidate();
    }
}
