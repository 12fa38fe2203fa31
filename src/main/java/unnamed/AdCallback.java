/*
 * Serves as both the full-screen callback and the reward listener of one request, and carries a
 * RewardedAdLoadCallback that forwards loads and load failures to it. Every event first checks
 * current, so a request replaced by a newer requestId, or one whose dialog was dismissed or
 * cancelled, changes nothing. Results are set as flags on the dialog and carried on through the
 * dialog's handler.
 */
package unnamed;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

/**
 * One rewarded-ad request of the token dialog: load, show, reward and close. The reward is claimed
 * from the server on a thread (ActionRunnable2 kind 3). Events of a request that is no longer the
 * dialog's current one are ignored.
 */
public final class AdCallback extends FullScreenContentCallback implements OnUserEarnedRewardListener {
    public final TokenAdDialog dialog;
    public final int requestId;
    public final RewardedAdLoadCallback loadCallback = new RewardedAdLoadCallback() {
        @Override
        public void onAdLoaded(RewardedAd ad) {
            onLoaded(ad);
        }

        @Override
        public void onAdFailedToLoad(LoadAdError error) {
            onFailed();
        }
    };

    public AdCallback(TokenAdDialog dialog, int requestId) {
        this.dialog = dialog;
        this.requestId = requestId;
    }

    public boolean current() {
        return requestId == dialog.requestId && !dialog.dismissed && !dialog.cancelled;
    }

    public void onLoaded(RewardedAd ad) {
        // The ad is stored before the current check, so even a load that finishes after its
        // request was replaced is kept.
        AdManager.store(ad);
        if (!current()) return;
        dialog.loaded = true;
        dialog.callback = this;
        // The next step is posted through the dialog's handler instead of running inside the load
        // callback.
        dialog.handler.post(new AdTaskRunnable(dialog, 0));
    }

    public void onFailed() {
        if (!current()) return;
        dialog.failed = true;
        dialog.finishRequest();
    }

    @Override
    public void onAdShowedFullScreenContent() {
        if (current()) dialog.shown = true;
    }

    @Override
    public void onUserEarnedReward(RewardItem reward) {
        // The rewarded flag lets the claim start at most once per dialog, even if the reward event
        // repeats.
        if (!current() || dialog.rewarded) return;
        dialog.rewarded = true;
        new Thread(new ActionRunnable2(requestId, 3, dialog), "acme-ad-claim").start();
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        if (!current()) return;
        dialog.closed = true;
        // Without a reward nothing will be claimed, so the request ends here.
        if (!dialog.rewarded) dialog.handler.post(new ActionRunnable2(requestId, 4, this));
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError error) {
        // A failure to show ends the request the same way as a failure to load.
        onFailed();
    }
}
