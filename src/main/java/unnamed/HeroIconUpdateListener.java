/*
 * On each animation frame, moves the hero icon's scale linearly from fromScale to 1 and its
 * rotation from fromRotation to REST_ROTATION, using the animated fraction t.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.selderel.optimize.ui.home.HeroCardView;

/**
 * Settles the hero icon from its entry pose (scale and rotation at the start) to the resting pose
 * the home screen uses: scale 1, rotation 6 degrees.
 */
public final class HeroIconUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public static final float REST_ROTATION = 6f;

    public final HeroCardView card;
    public final float fromScale;
    public final float fromRotation;
    public final int kind;

    public HeroIconUpdateListener(HeroCardView card, float fromScale, float fromRotation, int kind) {
        this.card = card;
        this.fromScale = fromScale;
        this.fromRotation = fromRotation;
        this.kind = kind;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce Float values, or this cast fails. A t of 0 gives the start
        // pose and 1 the rest pose; for example, fromScale 0.6 at t 0.5 gives a scale of 0.8.
        float t = (Float) animation.getAnimatedValue();
        float scale = fromScale + (1f - fromScale) * t;
        card.iconView.setScaleX(scale);
        card.iconView.setScaleY(scale);
        card.iconView.setRotation(fromRotation + (REST_ROTATION - fromRotation) * t);
    }
}
