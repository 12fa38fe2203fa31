// Stand-in for the IronSource SDK class com.ironsource.fb; no ad service is rebuilt.
package com.ironsource;

public class fb {
    public static final class a {
        public static void c(p0 target, String value) {
        }
    }

    public static void h(fb target, com.unity3d.mediation.impression.LevelPlayImpressionDataListener listener) {
    }

    public static void g(k0 target, fb value) {
    }

    public static void k(fb target, com.unity3d.mediation.LevelPlayAdInfo info) {
    }

    public static void m(fb target, long time, com.unity3d.mediation.LevelPlayAdError error) {
    }
}
