/*
 * Each frame casts the animated value to Float, so it must come from a float animator; the bar's
 * reveal takes that value and the number shows target times it, rounded, so target 70 at 0.5 shows
 * 35.
 */
package unnamed;

import android.animation.ValueAnimator;

/** Kind 2: reveals the profile's score bar and counts its number up to the score. */
public final class ProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final int target;
    public final int kind;
    public final ProfileFragment fragment;

    public ProgressUpdateListener(int target, int kind, ProfileFragment fragment) {
        this.target = target;
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float t = (Float) animation.getAnimatedValue();
        fragment.scoreBar.setReveal(t);
        fragment.scoreView.setText(String.valueOf(Math.round(target * t)));
    }
}
