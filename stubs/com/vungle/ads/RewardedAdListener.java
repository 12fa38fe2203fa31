// Stand-in for the Vungle (Liftoff Monetize) SDK class com.vungle.ads.RewardedAdListener; no ad service is rebuilt.
package com.vungle.ads;

public interface RewardedAdListener extends BaseAdListener {
    default void onAdRewarded(BaseAd ad) {
    }
}
