// Stand-in for the IronSource SDK class com.ironsource.u6; no ad service is rebuilt.
package com.ironsource;

public class u6 {
    public static void b(u6 target, com.unity3d.mediation.LevelPlayAdInfo info) {
    }
}
