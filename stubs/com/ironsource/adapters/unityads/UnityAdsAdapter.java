// Stand-in for the IronSource SDK class com.ironsource.adapters.unityads.UnityAdsAdapter; no ad service is rebuilt.
package com.ironsource.adapters.unityads;

public class UnityAdsAdapter {
    public static void b(com.ironsource.mediationsdk.bidding.BiddingDataCallback callback, String token) {
    }
}
