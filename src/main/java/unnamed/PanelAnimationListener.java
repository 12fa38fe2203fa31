/*
 * Finishes the feature wheel's closing animation. It removes the view, clears the controller's
 * panel state if that view is still the current panel, then optionally restores the ball and runs
 * a follow-up action.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/** End of the panel's closing animation: the panel goes, then the action runs. */
public final class PanelAnimationListener extends AnimatorListenerAdapter {
    public final FloatingBallController owner;
    public final FeatureWheelView panel;
    public final boolean restoreAfter;
    public final Runnable action;

    public PanelAnimationListener(FloatingBallController owner, FeatureWheelView panel,
                                  boolean restoreAfter, Runnable action) {
        this.owner = owner;
        this.panel = panel;
        this.restoreAfter = restoreAfter;
        this.action = action;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        FloatingBallController c = this.owner;
        c.removeView(this.panel);
        // A newer panel may have replaced this one during the animation; its state and receivers
        // are then left alone.
        if (c.panel == this.panel) {
            c.panel = null;
            c.panelAnimating = false;
            // Receivers are switched off only when the closing view was still the current panel.
            c.registerReceivers(false);
        }
        if (this.restoreAfter) c.restoreBall();
        // Runs last, after the panel is gone and the ball has been restored.
        if (this.action != null) this.action.run();
    }
}
