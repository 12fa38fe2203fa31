// Stand-in for the Unity Ads SDK class com.unity3d.ads.core.data.model.LoadResult; no ad service is rebuilt.
package com.unity3d.ads.core.data.model;

public class LoadResult {
    public static final class Failure extends LoadResult {
    }
}
