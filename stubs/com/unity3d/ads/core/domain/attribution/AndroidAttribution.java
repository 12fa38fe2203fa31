// Stand-in for the Unity Ads SDK class com.unity3d.ads.core.domain.attribution.AndroidAttribution; no ad service is rebuilt.
package com.unity3d.ads.core.domain.attribution;

public class AndroidAttribution {
    public static Object a(AndroidAttribution target, android.content.Context context) {
        return null;
    }
}
