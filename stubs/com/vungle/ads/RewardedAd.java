// Stand-in for the Vungle (Liftoff Monetize) SDK class com.vungle.ads.RewardedAd; no ad service is rebuilt.
package com.vungle.ads;

public final class RewardedAd extends BaseAd {
    private String userId;

    public RewardedAd(android.content.Context context, String placementId, AdConfig adConfig) {
        super(context, placementId, adConfig);
    }

    public void setAdListener(RewardedAdListener listener) {
        this.adListener = listener;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /** Shows a loaded ad: start, impression, reward and end are called back in turn. */
    public void play(android.content.Context context) {
        BaseAdListener listener = adListener;
        if (!loaded) {
            if (listener != null) {
                listener.onAdFailedToPlay(this, new VungleError(210, "Ad not loaded"));
            }
            return;
        }
        // Callbacks all run before play returns, with the context unused; the SDK shows the ad
        // first.
        loaded = false;
        if (listener != null) {
            listener.onAdStart(this);
            listener.onAdImpression(this);
            ((RewardedAdListener) listener).onAdRewarded(this);
            listener.onAdEnd(this);
        }
    }
}
