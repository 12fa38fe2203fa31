// Stand-in for the Unity Ads SDK class com.unity3d.services.core.di.UnityAdsModule; no ad service is rebuilt.
package com.unity3d.services.core.di;

public class UnityAdsModule {
    public static Object c(android.content.Context context, String name) {
        return null;
    }
}
