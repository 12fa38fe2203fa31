// Stand-in for the Unity Ads SDK class com.unity3d.mediation.LevelPlayInitRequest; no ad service is rebuilt.
package com.unity3d.mediation;

public class LevelPlayInitRequest {
}
