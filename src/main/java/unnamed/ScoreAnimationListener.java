/*
 * Drives a score ring and its number from one animator, so the ring and the text always show the
 * same share of the final score.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.widget.TextView;

import com.selderel.optimize.ui.gamelab.ScoreRingView;

/** Counts a touch test's score up: fills the ring and the number as the animator runs 0 to 1. */
public final class ScoreAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final ScoreRingView ring;
    public final int score;
    public final int color;
    public final TextView scoreView;

    public ScoreAnimationListener(ScoreRingView ring, int score, int color, TextView scoreView) {
        this.ring = ring;
        this.score = score;
        this.color = color;
        this.scoreView = scoreView;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        float t = (Float) animator.getAnimatedValue();
        // Ring progress is a fraction of a full ring. For example, a score of 80 at t = 0.5 gives
        // 0.4.
        ring.setProgress(color, t * score / 100f);
        // Rounded to a whole number. For example, 80 at t = 0.5 shows "40", and at t = 1 it shows
        // the full score.
        scoreView.setText(String.valueOf(Math.round(t * score)));
    }
}
