// Stand-in for the IronSource SDK class com.ironsource.s6; no ad service is rebuilt.
package com.ironsource;

public class s6 {
    public static void b(s6 target, com.unity3d.mediation.LevelPlayAdInfo info) {
    }
}
