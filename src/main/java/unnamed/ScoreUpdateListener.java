/*
 * One listener class serves two animations of a ReactionTestPanel, and kind picks which one. The
 * meaning of value changes with kind: it is a score for kind 0 and a cell index for kind 1.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

/**
 * Animations of the Fix panel. Kind 0: counts the result score up to value as the animator runs
 * 0 to 1. Kind 1: the pop of target cell value (the animated value is its scale).
 */
public final class ScoreUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final int value;
    public final int kind;
    public final ReactionTestPanel panel;

    public ScoreUpdateListener(int value, int kind, ReactionTestPanel panel) {
        this.value = value;
        this.kind = kind;
        this.panel = panel;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        float t = (Float) animator.getAnimatedValue();
        if (kind == 0) {
            // For example, value 250 at t = 0.4 shows "100".
            panel.scoreText.setText(String.valueOf(Math.round(t * value)));
            return;
        }
        // Here value indexes panel.cells, so it must lie inside that array.
        View cell = panel.cells[value];
        // The same t is used on both axes, so the cell keeps its shape while it pops.
        cell.setScaleX(t);
        cell.setScaleY(t);
    }
}
