// Stand-in for the Unity Ads SDK class com.unity3d.services.core.properties.SdkProperties; no ad service is rebuilt.
package com.unity3d.services.core.properties;

public final class SdkProperties {
    public static void c(com.unity3d.ads.InitializationListener listener, String value) {
    }

    public static void b(com.unity3d.ads.IUnityAdsInitializationListener listener, String value) {
    }

    public static void e(com.unity3d.ads.InitializationListener listener) {
    }

    public static void d(com.unity3d.ads.InitializationListener listener, int code, String message) {
    }

    public static void a(com.unity3d.ads.IUnityAdsInitializationListener listener, com.unity3d.ads.UnityAds.UnityAdsInitializationError error, String message) {
    }
}
