// Stand-in for the IronSource SDK class com.ironsource.g9; no ad service is rebuilt.
package com.ironsource;

public class g9 {
    public static void b(g9 target, com.unity3d.mediation.impression.LevelPlayImpressionData data) {
    }
}
