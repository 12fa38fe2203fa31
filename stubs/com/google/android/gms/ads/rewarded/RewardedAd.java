// Stand-in for the Google Mobile Ads SDK class com.google.android.gms.ads.rewarded.RewardedAd; no ad service is rebuilt.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

/**
 * No ad service answers here, so a load never fills (error 3, no fill) unless a test has made one
 * ad available with {@link #makeAvailable}. A shown ad plays at once: shown, reward, dismissed.
 */
public class RewardedAd {
    private static int available;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final String adUnitId;
    private FullScreenContentCallback fullScreenContentCallback;

    RewardedAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** For tests: the next {@code count} loads fill. */
    public static synchronized void makeAvailable(int count) {
        available = count;
    }

    private static synchronized boolean takeFill() {
        if (available <= 0) return false;
        available--;
        return true;
    }

    /**
     * The context and the request are ignored here, unlike the SDK, which sends the request to its
     * ad server.
     */
    public static void load(Context context, String adUnitId, AdRequest request, RewardedAdLoadCallback callback) {
        boolean fill = takeFill();
        MAIN.post(() -> {
            if (fill) callback.onAdLoaded(new RewardedAd(adUnitId));
            else callback.onAdFailedToLoad(new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill.", "com.google.android.gms.ads"));
        });
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.fullScreenContentCallback = callback;
    }

    /**
     * The activity is ignored and the reward is fixed at 1 "reward", unlike the SDK, where the
     * served ad sets it.
     */
    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        FullScreenContentCallback callback = fullScreenContentCallback;
        MAIN.post(() -> {
            if (callback != null) callback.onAdShowedFullScreenContent();
            listener.onUserEarnedReward(new RewardItem() {
                @Override
                public int getAmount() {
                    return 1;
                }

                @Override
                public String getType() {
                    return "reward";
                }
            });
            if (callback != null) callback.onAdDismissedFullScreenContent();
        });
    }
}
