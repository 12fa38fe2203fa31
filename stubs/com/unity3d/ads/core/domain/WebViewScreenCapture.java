// Stand-in for the Unity Ads SDK class com.unity3d.ads.core.domain.WebViewScreenCapture; no ad service is rebuilt.
package com.unity3d.ads.core.domain;

public class WebViewScreenCapture {
    public static Object a() {
        return null;
    }
}
