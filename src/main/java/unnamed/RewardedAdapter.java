/*
 * Holds the mediation load callback and factory for one rewarded ad, both fixed at construction;
 * the rewardedAd field starts null and is not assigned anywhere in this class.
 */
package unnamed;

import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.vungle.ads.RewardedAd;
import com.vungle.ads.RewardedAdListener;

/**
 * A Vungle bidding rewarded ad served through the Google mediation adapter.
 */
public final class RewardedAdapter implements RewardedAdListener {
    public final MediationAdLoadCallback loadCallback;
    public final Object adFactory;
    public RewardedAd rewardedAd;

    public RewardedAdapter(MediationAdLoadCallback loadCallback, Object adFactory) {
        this.loadCallback = loadCallback;
        this.adFactory = adFactory;
    }
}
