// Stand-in for the IronSource SDK class com.ironsource.zb$a; no ad service is rebuilt.
package com.ironsource;

public final class zb$a {
    public static void c(com.unity3d.mediation.LevelPlayInitRequest request, ye callback, android.content.Context context, o5 value, com.unity3d.mediation.LevelPlayInitListener listener) {
    }
}
