// Stand-in for the IronSource SDK class com.ironsource.l3; no ad service is rebuilt.
package com.ironsource;

public class l3 {
    public static void b(com.ironsource.mediationsdk.logger.IronSourceError error, l3 target) {
    }

    public static void c(com.unity3d.ironsourceads.banner.BannerAdView view, l3 target) {
    }
}
