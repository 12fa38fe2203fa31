// Stand-in for the Unity Ads SDK class com.unity3d.ironsourceads.InitRequest; no ad service is rebuilt.
package com.unity3d.ironsourceads;

public class InitRequest {
}
