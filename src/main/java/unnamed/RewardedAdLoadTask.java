/*
 * Holds the inputs for one rewarded ad request. When loadAd runs, it builds a Vungle RewardedAd,
 * stores it on the adapter and makes the adapter its listener. It then sets the format tag, adds a
 * user ID if one was given, and loads the ad markup. A failed load passes the AdError unchanged to
 * the adapter's loadCallback.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.ads.AdError;
import com.vungle.ads.AdConfig;
import com.vungle.ads.RewardedAd;

import java.util.Objects;

/**
 * A task which loads an ad.
 */
public final class RewardedAdLoadTask implements AdLoadListener {
    public final RewardedAdapter adapter;
    public final Context context;
    public final String placementId;
    public final AdConfig adConfig;
    public final String userId;
    public final String adMarkup;

    public RewardedAdLoadTask(RewardedAdapter rewardedAdapter,
                              Context context, String placementId, AdConfig adConfig, String inUserId, String adMarkup) {
        this.adapter = rewardedAdapter;
        this.context = context;
        this.placementId = placementId;
        this.adConfig = adConfig;
        this.userId = inUserId;
        this.adMarkup = adMarkup;
    }

    @Override
    public final void onAdLoadFailed(AdError adError) {
        adError.toString();
        this.adapter.loadCallback.onFailure(adError);
    }

    @Override
    public final void loadAd() {
        RewardedAdapter rewardedAdapter = this.adapter;
        rewardedAdapter.adFactory.getClass();
        Context context = this.context;
        // A null context or placementId throws NullPointerException before any ad is created.
        Objects.requireNonNull(context);
        String placementId = this.placementId;
        Objects.requireNonNull(placementId);
        RewardedAd rewardedAd = new RewardedAd(context, placementId, this.adConfig);
        // The ad is stored on the adapter before it is set up, and later steps reach it through
        // that field.
        rewardedAdapter.rewardedAd = rewardedAd;
        rewardedAd.setAdListener(rewardedAdapter);
        rewardedAdapter.rewardedAd.setAdapterAdFormat("VungleRtbRewardedAd");
        String userId = this.userId;
        // The user ID is applied only when it is neither null nor empty.
        if (!TextUtils.isEmpty(userId)) {
            rewardedAdapter.rewardedAd.setUserId(userId);
        }
        rewardedAdapter.rewardedAd.load(this.adMarkup);
    }
}
