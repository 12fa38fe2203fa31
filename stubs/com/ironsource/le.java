// Stand-in for the IronSource SDK class com.ironsource.le; no ad service is rebuilt.
package com.ironsource;

public class le {
    public static void c(com.unity3d.ironsourceads.rewarded.RewardedAd ad, le target) {
    }

    public static void b(le target, com.ironsource.mediationsdk.logger.IronSourceError error) {
    }
}
