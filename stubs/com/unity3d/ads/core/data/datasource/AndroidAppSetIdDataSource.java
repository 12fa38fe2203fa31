// Stand-in for the Unity Ads SDK class com.unity3d.ads.core.data.datasource.AndroidAppSetIdDataSource; no ad service is rebuilt.
package com.unity3d.ads.core.data.datasource;

public final class AndroidAppSetIdDataSource {
    public static void a(Object target, Object value) {
    }
}
