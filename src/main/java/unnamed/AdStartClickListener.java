/*
 * Handles a tap that starts the rewarded-ad flow of a TokenAdDialog. It first refuses with a
 * message when tokens are full, no ad is offered or a cooldown is running. It then resets the
 * dialog's per-ad state, slides the sheet away, fades the ad panel in and requests the ad.
 * ZyCore.adInfo() is read as an int array: slot 0 serves as both the availability check and the
 * reward amount, slot 1 as the remaining cooldown in seconds, and slot 2 as the ad duration in
 * seconds.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selderel.optimize.R;
import com.selderel.optimize.core.ZyCore;
import com.selderel.optimize.ui.ZyTextView;

public final class AdStartClickListener implements View.OnClickListener {
    public final TokenAdDialog adState;
    public final boolean tokenMaxed;

    public AdStartClickListener(TokenAdDialog adState, boolean tokenMaxed) {
        this.adState = adState;
        this.tokenMaxed = tokenMaxed;
    }

    @Override
    public void onClick(View v) {
        TokenAdDialog adState = this.adState;
        Activity activity = adState.activity;
        int[] ad = ZyCore.adInfo();

        // The checks run in a fixed order (full tokens, then no ad, then cooldown), and each one
        // shows a single message and stops.
        if (tokenMaxed) {
            adState.showMessage(R.drawable.ic_token_flat,
                    activity.getString(R.string.sh_token_full_max, adState.maxTokens), null);
            return;
        }
        if (ad[0] == 0) {
            adState.showMessage(R.drawable.ic_smart_display,
                    activity.getString(R.string.sh_ad_soon), null);
            return;
        }
        int cooldown = ad[1];
        if (cooldown > 0) {
            adState.showMessage(R.drawable.ic_smart_display,
                    activity.getString(R.string.sh_ad_available_in,
                            adState.formatSeconds(cooldown)), null);
            return;
        }

        LinearLayout layout = adState.contentLayout;
        SweepingLoadingView sweepingLoadingView = adState.sweepView;
        ProgressRing progressRing = adState.progressRing;
        ZyTextView timerText = adState.timerText;
        View idle = adState.holding;
        View sheet = adState.overlayView;
        View overlay = adState.adPanel;

        // Ignores repeat taps while busy or while the panel is already visible, and leaves the
        // views alone once the activity is finishing or destroyed.
        if (adState.busy || overlay.getVisibility() == View.VISIBLE
                || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }

        float sheetHeight = sheet.getHeight();
        // The slide starts from the current offset as a fraction of the height, and Math.max keeps
        // a zero height from dividing by zero; for example, translation 140 on height 280 starts
        // at 0.5.
        float sheetStart = sheet.getTranslationY() / Math.max(1f, sheetHeight);
        AnimUtils.animateValue(sheetStart, 1f, 280, 0,
                TokenAdDialog.interpolator, new SlideAnimationListener(adState,
                        sheetHeight, 1));
        AnimUtils.animateValue(idle.getAlpha(), 0f, 220, 0,
                Interpolators.decelerate, new ViewAnimator(idle, 0));

        // Clears every outcome flag left from an earlier ad, so the new run starts from a known
        // state.
        adState.loaded = adState.rewarded = adState.failed = adState.cancelled = false;
        adState.paused = adState.dismissed = adState.skipped = adState.shown = false;
        adState.closed = adState.muted = false;
        adState.pendingSteps.clear();
        timerText.setVisibility(View.VISIBLE);
        adState.retryCount = 0;

        // Bumping the serial gives this request its own token, which is handed to the
        // ValueForwarder created below.
        int token = ++adState.requestSerial;
        adState.startedAt = 0L;
        adState.elapsed = 0L;
        int[] loadInfo = ZyCore.adInfo();
        int duration = loadInfo[2];
        // A non-positive duration falls back to 60 seconds; for example, 30 becomes 30000 ms and 0
        // becomes 60000 ms.
        adState.durationMs = (duration > 0 ? duration : 60) * 1000L;
        timerText.setText(TokenAdDialog.formatDuration(adState.durationMs));

        TextView rewardText = adState.rewardLabel;
        int tokenValue = loadInfo[0];
        rewardText.setText(activity.getString(R.string.sh_ad_loading_reward,
                tokenValue > 0 ? tokenValue : adState.defaultReward));

        adState.rewardBar.setVisibility(View.VISIBLE);
        adState.idleView.setVisibility(View.GONE);
        progressRing.spinning = false;
        progressRing.invalidate();
        sweepingLoadingView.paused = false;
        sweepingLoadingView.invalidate();
        progressRing.visible = true;
        progressRing.invalidate();
        sweepingLoadingView.running = true;
        sweepingLoadingView.invalidate();

        overlay.setVisibility(View.VISIBLE);
        overlay.setAlpha(0f);
        // The content starts 12 dp low and slides back to 0 while the overlay fades from 0 to 1,
        // both after an 80 ms delay, with the buttons disabled meanwhile.
        layout.setTranslationY(adState.dpToPx(12f));
        adState.setButtonsEnabled(false);
        AnimUtils.animateValue(0f, 1f, 220, 80, Interpolators.decelerate,
                new MultiTargetListener(overlay, 21));
        AnimUtils.animateValue(adState.dpToPx(12f), 0f, 320, 80,
                TokenAdDialog.interpolator, new ViewFloatSetter(layout, 1));

        TokenAdDialog.pendingCallback = adState.activeCallback =
                new ValueForwarder(adState, token, 1);
        // The static flag limits the start thread to one launch until something clears the flag.
        if (!TokenAdDialog.startThreadRunning) {
            TokenAdDialog.startThreadRunning = true;
            new Thread(new BackgroundJob(12), "acme-ad-start").start();
        }
        String key = AdManager.buildKey(ZyCore.adLp(), ZyCore.adUnit());
        // An empty key from buildKey sends no ad request, although the panel has already been
        // shown.
        if (!key.isEmpty()) adState.requestAd(key);
    }
}
