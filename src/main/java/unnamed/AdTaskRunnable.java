/*
 * Runs one of several steps against a TokenAdDialog, chosen by the type given at construction, so
 * the dialog's handler can post any step as a Runnable. The steps cover launching an ad, revealing
 * the dialog, the intro slide-in animation, an overlay check that may launch a fallback ad,
 * dismissing the intro, and balance updates. Type 7 chains into type 3 by posting a new instance
 * to the dialog's handler. Unknown types only refresh the overlay.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.animation.PathInterpolator;

import com.selderel.optimize.core.ZyCore;

import java.util.Objects;

public final class AdTaskRunnable implements Runnable {
    public final int type;
    public final TokenAdDialog dialog;

    public AdTaskRunnable(TokenAdDialog instance, int i) {
        this.type = i;
        this.dialog = instance;
    }

    @Override
    public final void run() {
        int i = this.type;
        TokenAdDialog tokenAdDialog = this.dialog;
        switch (i) {
            case 0:
                // The ad launches only while the dialog is neither dismissed nor paused, has
                // finished loading and still holds a callback; otherwise the task does nothing.
                if (!tokenAdDialog.dismissed && !tokenAdDialog.paused && tokenAdDialog.loaded && tokenAdDialog.callback != null) {
                    AdManager.launch(tokenAdDialog.activity, tokenAdDialog.adUnit, tokenAdDialog.callback);
                    return;
                }
                return;
            case 1:
                tokenAdDialog.reveal();
                return;
            case 2:
                View view = tokenAdDialog.introView;
                // The intro view starts shifted down by its own height so the 280 ms animation can
                // move it back up; a 300 px view starts at translationY 300. A view not yet laid
                // out has height 0 and so does not slide. The content view animates from 0 to 1
                // over 220 ms at the same time.
                float height = view.getHeight();
                view.setTranslationY(height);
                Animations.animate(0.0f, 1.0f, 280L, 0L, TokenAdDialog.interpolator, new SlideAnimationListener(tokenAdDialog, height, 2));
                PathInterpolator pathInterpolator = Interpolators.DECELERATE;
                View view2 = tokenAdDialog.contentView;
                Objects.requireNonNull(view2);
                Animations.animate(0.0f, 1.0f, 220L, 0L, pathInterpolator, new ViewAnimator(view2, 0));
                return;
            case 3:
                tokenAdDialog.refreshOverlay();
                // Continues only if the dialog is not dismissed, the overlay is not VISIBLE (0),
                // and the dialog is either not sticky or its offset is still below the threshold.
                if (!tokenAdDialog.dismissed && tokenAdDialog.overlay.getVisibility() != 0) {
                    if (!tokenAdDialog.sticky || tokenAdDialog.offset < tokenAdDialog.threshold) {
                        int[] adInfo = ZyCore.adInfo();
                        boolean adDebug = AdManager.debug;
                        String resolveUnit = AdManager.resolveUnit(ZyCore.adLp(), ZyCore.adUnit());
                        // Launches with a null callback only when the resolved unit is non-empty,
                        // adInfo[0] is non-zero and adInfo[1] is zero or less; any other
                        // combination returns without launching.
                        if (!resolveUnit.isEmpty() && adInfo[0] != 0 && adInfo[1] <= 0) {
                            AdManager.launch(tokenAdDialog.activity, resolveUnit, null);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case 4:
                tokenAdDialog.dismissIntro();
                Activity activity = tokenAdDialog.activity;
                // onHidden runs only while the activity is neither finishing nor destroyed;
                // dismissIntro has already run either way.
                if (activity.isFinishing() || activity.isDestroyed()) {
                    return;
                }
                tokenAdDialog.onHidden.run();
                return;
            case 5:
                tokenAdDialog.dismissIntro();
                return;
            case 6:
                tokenAdDialog.updateBalance();
                return;
            case 7:
                // The overlay check (type 3) is posted rather than called directly, so it runs on
                // a later turn of the handler, after this refresh call has returned.
                ZyCore.refreshBalance(true);
                tokenAdDialog.handler.post(new AdTaskRunnable(tokenAdDialog, 3));
                return;
            default:
                tokenAdDialog.refreshOverlay();
                return;
        }
    }
}
