// Stand-in for the Unity Ads SDK class com.unity3d.mediation.impression.LevelPlayImpressionData; no ad service is rebuilt.
package com.unity3d.mediation.impression;

public class LevelPlayImpressionData {
}
