// Stand-in for the Unity Ads SDK class com.unity3d.ironsourceads.rewarded.RewardedAd; no ad service is rebuilt.
package com.unity3d.ironsourceads.rewarded;

public class RewardedAd {
}
