/*
 * Runs when the panel's open or close animator ends, and does nothing if that run was cancelled.
 * Otherwise it drops the animator reference and the layer type, and after a close it tells the
 * host controller to stop its background.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/** The end of the sound panel's open or close animation; a finished close removes the panel. */
public final class IntroEndListener extends AnimatorListenerAdapter {
    public final EqualizerView owner;
    public final boolean opening;

    public IntroEndListener(EqualizerView owner, boolean opening) {
        this.owner = owner;
        this.opening = opening;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        EqualizerView o = owner;
        // A cancelled run was replaced by a new one, which owns the view now.
        if (o.introCancelling) return;
        o.introAnimator = null;
        o.setLayerType(View.LAYER_TYPE_NONE, null);
        // Only a close stops the background; the cast expects the host to be a
        // FloatingBallController and throws ClassCastException for any other type.
        if (!opening) ((FloatingBallController) o.errors.host).stopBackground();
    }
}
