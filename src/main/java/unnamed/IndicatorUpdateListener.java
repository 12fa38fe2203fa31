/*
 * Animator listener that pushes each animated value into a ReactionTestPanel as progress. It also
 * moves a stepped selection across count actions.
 */
package unnamed;

import android.animation.ValueAnimator;

public final class IndicatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final int count;
    public final ReactionTestPanel indicator;
    public final float threshold;

    public IndicatorUpdateListener(ReactionTestPanel view, float threshold, int count) {
        this.indicator = view;
        this.threshold = threshold;
        this.count = count;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        float value = (Float) valueAnimator.getAnimatedValue();
        ReactionTestPanel panel = indicator;
        panel.setProgress(value);
        if (threshold <= 0.6f) {
            // The step is applied only when threshold is at most 0.6. For count 5, value 0.3 gives
            // 0.3/0.6*4 = 2, so step 2. Value 0.9 gives 6, which the min clamps to 4. The 0.001
            // pushes values a hair below a whole number up to it.
            int selectKey = (int) Math.floor((value / 0.6f * (count - 1)) + 0.001f);
            panel.updateActions(Math.min(count - 1, selectKey));
        }
    }
}
