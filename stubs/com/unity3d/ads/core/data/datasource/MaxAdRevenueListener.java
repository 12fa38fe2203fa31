// Stand-in for the Unity Ads SDK class com.unity3d.ads.core.data.datasource.MaxAdRevenueListener; no ad service is rebuilt.
package com.unity3d.ads.core.data.datasource;

public class MaxAdRevenueListener {
    public static Object b(MaxAdRevenueListener target, android.os.Bundle bundle) {
        return null;
    }
}
