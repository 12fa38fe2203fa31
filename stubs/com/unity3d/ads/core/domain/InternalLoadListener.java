// Stand-in for the Unity Ads SDK class com.unity3d.ads.core.domain.InternalLoadListener; no ad service is rebuilt.
package com.unity3d.ads.core.domain;

public interface InternalLoadListener {
}
