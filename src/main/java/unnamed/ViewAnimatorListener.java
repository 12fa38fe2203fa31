/*
 * Passes an Animator's start, end and cancel events to the matching AnimationCallbacks methods,
 * and ignores the Animator argument. The view is kept alongside the callbacks.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class ViewAnimatorListener extends AnimatorListenerAdapter {
    public final AnimationCallbacks callbacks;
    public final View view;

    public ViewAnimatorListener(AnimationCallbacks callbacks, View view) {
        this.callbacks = callbacks;
        this.view = view;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationCancel(Animator animator) {
        // Android's Animator calls onAnimationEnd after a cancel, so onEnd also follows onCancel.
        this.callbacks.onCancel();
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        this.callbacks.onEnd();
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animator) {
        this.callbacks.onStart();
    }
}
