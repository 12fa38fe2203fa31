/*
 * Animator listener whose end handler branches on kind and casts the target to the matching view
 * or activity. Android calls onAnimationEnd after onAnimationCancel, so a cancel sets a flag that
 * makes that later end do nothing. Kinds 1, 2, 4 and 5 each finish a different closing or intro.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * End of a sheet's closing slide. Kind 1 (game space intro): the video is gone. Kind 2 (floating
 * ball intro logo): the overlays come up. Kind 4 (mode sheet): once the slide really ends (not cancelled
 * by a new show), the sheet is hidden and its hold state reset for the next opening. Kind 5 (launch
 * splash): the splash is removed and the start-up it held back runs.
 */
public final class SheetDismissListener extends AnimatorListenerAdapter {
    public final Object target;
    public final int kind;
    /**
     * Once set, this flag makes the listener ignore every later end, so one instance serves a
     * single animation run.
     */
    public boolean cancelled;

    public SheetDismissListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        cancelled = true;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (cancelled) return;
        switch (kind) {
            case 1: {
                // Game space intro: the video has faded out.
                com.selderel.optimize.ui.gamespace.GameSpaceActivity a =
                        (com.selderel.optimize.ui.gamespace.GameSpaceActivity) target;
                a.videoView.setVisibility(View.GONE);
                a.videoView.setLayerType(View.LAYER_TYPE_NONE, null);
                a.releaseVideo();
                return;
            }
            case 2:
                // The floating ball's intro logo has played: the overlays come up and the logo's
                // window is handed on to be removed.
                ((AnimatedLogoView) target).listener.owner.resumeOverlay();
                return;
            case 4: {
                ModeMainSheetView sheet = (ModeMainSheetView) target;
                // If the sheet was shown again in the meantime, its state is left alone so the new
                // opening is not hidden.
                if (sheet.isActive) return;
                // INVISIBLE keeps the sheet's layout space, unlike GONE.
                sheet.sheetView.setVisibility(View.INVISIBLE);
                sheet.isLaunching = false;
                sheet.isHolding = false;
                sheet.holdProgress = 0f;
                // Called after the fields are reset, so the view reflects a released hold.
                sheet.applyHoldState(false);
                return;
            }
            case 5: {
                ProgressOverlay splash = (ProgressOverlay) target;
                com.selderel.optimize.MainActivity a = splash.activity;
                // The splash is removed only while it is still attached to a parent.
                if (splash.getParent() instanceof android.view.ViewGroup) {
                    ((android.view.ViewGroup) splash.getParent()).removeView(splash);
                }
                a.splashShowing = false;
                // The splash flag is cleared first, so a finishing or destroyed activity still
                // records the splash as gone before the rest is skipped.
                if (a.isFinishing() || a.isDestroyed()) return;
                View homeLogo = a.findViewById(com.selderel.optimize.R.id.home_logo);
                if (homeLogo != null) {
                    homeLogo.animate().alpha(1f).setDuration(300L).setInterpolator(Interpolators.FADE).start();
                }
                AppUtils.restoreWindowBackground(a.getWindow());
                // The three named fragments are made sure to exist before the permission panel and
                // fragment visibility are updated after them.
                a.ensureFragment("profile");
                a.ensureFragment("game");
                a.ensureFragment("pair");
                a.updatePermissionPanel();
                a.updateFragmentVisibility();
                // Network checks were held while the splash ran.
                a.retryController.suspended = false;
                // suspended was cleared just above, so this refresh is the first network check
                // after the splash.
                a.retryController.refresh();
                if (a.openPairPending) {
                    // Posted to the decor view, so MainActivityTask kind 3 opens the pairing page
                    // after the current pass rather than inside this callback.
                    a.getWindow().getDecorView().post(new MainActivityTask(a, 3));
                }
                return;
            }
            default:
                // Kinds 0, 3 and any other unhandled kind throw.
                throw new IllegalStateException("kind " + kind);
        }
    }
}
