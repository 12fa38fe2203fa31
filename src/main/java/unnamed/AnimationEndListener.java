/*
 * When the animator ends, sets an AnimationTask to its full duration and then runs the optional
 * action. Android also calls onAnimationEnd after a cancel, so a cancelled run lands on its end
 * state as well.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/** Ends a panel animation: the last frame is drawn at the full duration, then action runs. */
public final class AnimationEndListener extends AnimatorListenerAdapter {
    public final long duration;
    public final AnimationTask listener;
    public final Runnable action;

    public AnimationEndListener(long duration, AnimationTask listener, Runnable action) {
        this.duration = duration;
        this.listener = listener;
        this.action = action;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        listener.update(duration);
        if (action != null) action.run();
    }
}
