/*
 * Sends each frame of a float animator to one of several screens, chosen by kind, and casts target
 * to the class that kind expects. Most kinds store the value in a view field and invalidate the
 * view. Some set view properties directly, and kind 17 forwards to AnimationTask.update. Kinds
 * without a case throw, so the kind and the target type must be chosen together.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.selderel.optimize.ui.home.HeroCardView;

/** Update listener holding several small bodies, chosen by kind; the target's type follows the kind. */
public final class AnimatorUpdateListener2 implements ValueAnimator.AnimatorUpdateListener {
    public final Object target;
    public final int kind;

    public AnimatorUpdateListener2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // The cast happens before the switch, so every kind needs a float animator, including case
        // 4, which ignores the value.
        float value = (Float) animation.getAnimatedValue();
        switch (kind) {
            case 2: {
                // Loading animation: the value is the elapsed time in ms.
                LoadingAnimationView view = (LoadingAnimationView) target;
                view.elapsedTime = value;
                view.invalidate();
                // The buzz pattern's four ticks fall with the four slices landing (300 to 700 ms).
                if (value >= 300f && !view.playing) {
                    // The flag is set before vibrating, so the pattern plays once per view and not
                    // on every later frame past 300 ms.
                    view.playing = true;
                    IndexChecks.vibrate(view.getContext(), LoadingAnimationView.VIBRATE_PATTERN);
                }
                // At the end the widget hands back to its owner (the ball), unless it was discarded.
                if (animation.getAnimatedFraction() >= 1f && !view.cancelled) view.palette.run();
                return;
            }
            case 3: {
                // Storage orb: the value is the elapsed time in ms.
                StorageOrbView view = (StorageOrbView) target;
                view.elapsed = value;
                view.invalidate();
                return;
            }
            case 4: {
                // Offline dialog: the retry button's fill grows with the 5 s countdown.
                NetworkOffDialog dialog = (NetworkOffDialog) target;
                // Nothing is scaled until the dialog has its fill view.
                if (dialog.fillView != null) {
                    // The fill follows uptime since startMillis rather than the animated value. At
                    // 2500 ms the scale is 0.5, and from 5000 ms on it stays at 1.
                    long elapsed = android.os.SystemClock.uptimeMillis() - dialog.startMillis;
                    dialog.fillView.setScaleX(Math.min(1f, elapsed / 5000f));
                }
                return;
            }
            case 6: {
                // AnimatedValue: the value in flight.
                AnimatedValue holder = (AnimatedValue) target;
                // The value is stored before the listener is notified, so the listener reads the
                // same value from currentValue.
                holder.currentValue = value;
                holder.listener.onProgress(value);
                return;
            }
            case 8: {
                // The Fix panel's spinner turning while the fix runs; the value is the angle.
                ((ReactionTestPanel) target).spinner.setRotation(value);
                return;
            }
            case 10: {
                // The heat panel's smoothing switch: its knob and colours follow the value.
                ThermostatView panel = (ThermostatView) target;
                panel.toggleProgress = value;
                panel.invalidate();
                return;
            }
            case 11: {
                // Hero title sliding up into place.
                ((HeroCardView) target).heroTextView.setTranslationY(value);
                return;
            }
            case 12: {
                // The add-game ring spreads from its size to 1.6 times while it fades.
                HomeFragment fragment = (HomeFragment) target;
                // A value of 0.5 gives a scale of 1.3, and a value of 1 gives 1.6.
                float scale = 1f + 0.6f * value;
                fragment.addRing.setScaleX(scale);
                fragment.addRing.setScaleY(scale);
                return;
            }
            case 13: {
                // The floating ball's intro logo: the value is the elapsed time in ms.
                AnimatedLogoView logo = (AnimatedLogoView) target;
                logo.progress = value;
                logo.invalidate();
                return;
            }
            case 15: {
                // The 900 ms hold on the mode sheet's launch button.
                ModeMainSheetView sheet = (ModeMainSheetView) target;
                sheet.holdProgress = value;
                sheet.applyHoldState(false);
                return;
            }
            case 16: {
                // The panel's exit (FloatingBallController.animatePanelOut), 0 to 1 over 400 ms:
                // it fades and shrinks a little toward its top centre, the pivot set at its open.
                FeatureWheelView panel = (FeatureWheelView) target;
                // At a value of 1 the panel is fully transparent at 95 percent of its size; at 0.5
                // it is half transparent at 97.5 percent.
                float scale = 1f - 0.05f * value;
                panel.setAlpha(1f - value);
                panel.setScaleX(scale);
                panel.setScaleY(scale);
                return;
            }
            case 17:
                // The feature wheel's sensitivity panel: the value is the elapsed time in ms.
                ((AnimationTask) target).update(value);
                return;
            case 19:
                // Launch splash: the value is the elapsed time in ms.
                ((ProgressOverlay) target).setElapsed(value);
                return;
            default:
                // Kinds 0, 1, 5, 7, 9, 14 and 18, and any other value without a case, end here.
                throw new IllegalStateException("kind " + kind);
        }
    }
}
