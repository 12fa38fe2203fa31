// Stand-in for the Unity Ads SDK class com.unity3d.services.core.properties.SdkProperties; no ad service is rebuilt.
package com.unity3d.services.core.properties;

public final class SdkProperties {
    public static void c(com.unity3d.ads.InitializationListener listener, String value) {
    }

    public static void b(com.unity3d.ads.IUnityAdsInitializationListener listener, String value) {
    }
}
