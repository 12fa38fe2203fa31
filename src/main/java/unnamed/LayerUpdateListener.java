/*
 * Per-frame update that turns elapsed milliseconds into a 0..1 fraction and eases it with the open
 * or close interpolator. It then moves the view's alpha and both panels' translation from their
 * captured start values toward the target.
 */
package unnamed;

import android.animation.ValueAnimator;

/**
 * One frame of the sound panel's open (backgroundMode) or close animation: the animated value is
 * the elapsed ms of 360; the view fades in and the panels slide from their offset to 0, or the
 * reverse towards distance.
 */
public final class LayerUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final EqualizerView owner;
    public final boolean opening;
    public final float startAlpha;
    public final float startTranslationX;
    public final float distance;

    public LayerUpdateListener(EqualizerView owner, boolean opening, float startAlpha, float startTranslationX, float distance) {
        this.owner = owner;
        this.opening = opening;
        this.startAlpha = startAlpha;
        this.startTranslationX = startTranslationX;
        this.distance = distance;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        float elapsed = (Float) animation.getAnimatedValue();
        // Clamped at 1 so a frame past 360 ms lands exactly on the target; 180 ms gives 0.5 before
        // easing.
        float t = Math.min(1f, elapsed / 360f);
        float eased = (opening ? EqualizerView.slideInInterpolator : EqualizerView.slideOutInterpolator).getInterpolation(t);
        float alphaTarget = opening ? 1f : 0f;
        float xTarget = opening ? 0f : distance;
        // Interpolates from the captured start, so opening with startAlpha 0.2 gives alpha 0.6
        // when eased is 0.5.
        owner.setAlpha(startAlpha + (alphaTarget - startAlpha) * eased);
        // Both panels share one x and move together; closing from 0 with distance 300 puts them at
        // 150 when eased is 0.5.
        float x = startTranslationX + (xTarget - startTranslationX) * eased;
        owner.introPanel.setTranslationX(x);
        owner.controlsPanel.setTranslationX(x);
    }
}
