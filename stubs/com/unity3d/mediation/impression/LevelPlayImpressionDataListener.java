// Stand-in for the Unity Ads SDK class com.unity3d.mediation.impression.LevelPlayImpressionDataListener; no ad service is rebuilt.
package com.unity3d.mediation.impression;

public interface LevelPlayImpressionDataListener {
}
