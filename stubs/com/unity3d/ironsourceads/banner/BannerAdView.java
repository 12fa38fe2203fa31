// Stand-in for the Unity Ads SDK class com.unity3d.ironsourceads.banner.BannerAdView; no ad service is rebuilt.
package com.unity3d.ironsourceads.banner;

public class BannerAdView {
}
