// Stand-in for the Unity Ads SDK class com.unity3d.ads.adplayer.FullScreenWebViewDisplay; no ad service is rebuilt.
package com.unity3d.ads.adplayer;

public class FullScreenWebViewDisplay {
    public static void g(Object event) {
    }
}
