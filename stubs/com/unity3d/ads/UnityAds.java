// Stand-in for the Unity Ads SDK class com.unity3d.ads.UnityAds; no ad service is rebuilt.
package com.unity3d.ads;

public final class UnityAds {
    public enum UnityAdsInitializationError {
        INTERNAL_ERROR
    }

    public static void a(IUnityAdsShowListener listener, String placementId, Throwable error) {
    }

    public static void c(IUnityAdsLoadListener listener, String placementId, Throwable error) {
    }
}
