// Stand-in for the Unity Ads SDK class com.unity3d.ads.core.domain.LegacyLoadUseCase; no ad service is rebuilt.
package com.unity3d.ads.core.domain;

public class LegacyLoadUseCase {
    public static Object b(LegacyLoadUseCase target, com.unity3d.ads.core.data.model.AdObject ad) {
        return null;
    }

    public static Object a(LegacyLoadUseCase target, com.unity3d.ads.core.data.model.LoadResult.Failure failure) {
        return null;
    }
}
