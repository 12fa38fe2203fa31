// Stand-in for the IronSource SDK class com.ironsource.pb; no ad service is rebuilt.
package com.ironsource;

public class pb {
    public static void j(pb target, com.unity3d.mediation.LevelPlayAdError error) {
    }

    public static void k(pb target, String value) {
    }

    public static void g(pb target, rb value) {
    }
}
