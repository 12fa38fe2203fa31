// Stand-in for the IronSource SDK class com.ironsource.Ka; no ad service is rebuilt.
package com.ironsource;

public class Ka {
    public static void l(Ka target, Ha value) {
    }

    public static void r(Ka target, Ha value) {
    }

    public static void h(boolean flag, com.unity3d.mediation.LevelPlayAdInfo info, Ka target) {
    }

    public static void s(com.unity3d.mediation.LevelPlayAdInfo info, com.unity3d.mediation.LevelPlayAdError error, Ka target) {
    }
}
