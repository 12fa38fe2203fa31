// Stand-in for the Unity Ads SDK class com.unity3d.ads.core.data.model.AdObject; no ad service is rebuilt.
package com.unity3d.ads.core.data.model;

public class AdObject {
}
