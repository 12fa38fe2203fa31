// Stand-in for the Unity Ads SDK class com.unity3d.ads.adplayer.WebViewAdPlayer; no ad service is rebuilt.
package com.unity3d.ads.adplayer;

public class WebViewAdPlayer {
    public static Object g() {
        return null;
    }
}
