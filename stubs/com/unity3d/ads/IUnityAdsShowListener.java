// Stand-in for the Unity Ads SDK class com.unity3d.ads.IUnityAdsShowListener; no ad service is rebuilt.
package com.unity3d.ads;

public interface IUnityAdsShowListener {
}
