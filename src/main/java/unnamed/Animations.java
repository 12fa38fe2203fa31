/*
 * Forwards to AnimUtils with identical arguments under other names: animate and animateTo start
 * the same tween, cancel accepts null, and lerpColor returns AnimUtils.blendColor's channel-wise
 * ARGB mix.
 */
package unnamed;

import android.animation.Animator;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;

/** Animation helpers under the names some views use; each calls AnimUtils. */
public final class Animations {
    private Animations() {}

    public static ValueAnimator animate(float from, float to, long duration, long delay,
            TimeInterpolator interpolator, AnimationCallback callback) {
        // Returns the animator already started, so the caller keeps it in order to cancel it
        // later.
        return AnimUtils.animate(from, to, duration, delay, interpolator, callback);
    }

    public static ValueAnimator animateTo(float from, float to, long duration, long delay,
            TimeInterpolator interpolator, AnimationCallback callback) {
        return AnimUtils.animate(from, to, duration, delay, interpolator, callback);
    }

    public static void cancel(Animator animator) {
        AnimUtils.cancel(animator);
    }

    public static int lerpColor(float t, int from, int to) {
        return AnimUtils.blendColor(t, from, to);
    }
}
