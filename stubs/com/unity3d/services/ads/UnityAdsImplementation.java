// Stand-in for the Unity Ads SDK class com.unity3d.services.ads.UnityAdsImplementation; no ad service is rebuilt.
package com.unity3d.services.ads;

public final class UnityAdsImplementation {
    public static void b(com.unity3d.ads.IUnityAdsLoadListener listener, String placementId) {
    }

    public static void a(com.unity3d.ads.core.domain.InternalLoadListener listener) {
    }
}
