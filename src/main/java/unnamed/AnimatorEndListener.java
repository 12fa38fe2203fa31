/*
 * Starts the mode sheet's launch when its hold animator finishes without a cancel. The end
 * callback moves the sheet from holding to launching, draws full progress, and then posts the
 * launch.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * End of the mode sheet's 900 ms hold. A completed hold (not cancelled by a release) launches:
 * through Game Space when that segment is chosen, else directly (ActionRunnable4 kind 4).
 */
public final class AnimatorEndListener extends AnimatorListenerAdapter {
    /** Time for the full-progress state to show before the launch. */
    public static final long LAUNCH_DELAY_MS = 200L;

    public final ModeMainSheetView sheet;
    public boolean cancelled;

    public AnimatorEndListener(ModeMainSheetView sheet) {
        this.sheet = sheet;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        // Android calls onAnimationEnd after onAnimationCancel, so this flag is what marks a
        // released hold. The flag never resets, so each run needs its own listener.
        cancelled = true;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (cancelled || !sheet.isHolding || sheet.isLaunching) return;
        sheet.isHolding = false;
        sheet.holdProgress = 1f;
        sheet.isLaunching = true;
        sheet.applyHoldState(false);
        sheet.postDelayed(new ActionRunnable4(4, sheet, sheet.appEntry, sheet.viaGameSpace), LAUNCH_DELAY_MS);
    }
}
