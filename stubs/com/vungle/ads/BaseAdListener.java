// Stand-in for the Vungle (Liftoff Monetize) SDK class com.vungle.ads.BaseAdListener; no ad service is rebuilt.
package com.vungle.ads;

public interface BaseAdListener {
    default void onAdLoaded(BaseAd ad) {
    }

    default void onAdFailedToLoad(BaseAd ad, VungleError error) {
    }

    default void onAdStart(BaseAd ad) {
    }

    default void onAdImpression(BaseAd ad) {
    }

    default void onAdEnd(BaseAd ad) {
    }

    default void onAdFailedToPlay(BaseAd ad, VungleError error) {
    }
}
