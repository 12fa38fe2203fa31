// Stand-in for the Unity Ads SDK class com.unity3d.ironsourceads.InitListener; no ad service is rebuilt.
package com.unity3d.ironsourceads;

public interface InitListener {
}
