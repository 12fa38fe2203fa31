// Stand-in for the Unity Ads SDK class com.unity3d.ads.adplayer.AndroidWebViewContainer; no ad service is rebuilt.
package com.unity3d.ads.adplayer;

public class AndroidWebViewContainer {
    /** Returns the insets unchanged. */
    public static <T> T b(AndroidWebViewContainer container, android.view.View view, T insets) {
        return insets;
    }

    public static boolean a(AndroidWebViewContainer container, android.view.View view, android.view.MotionEvent event) {
        return false;
    }
}
