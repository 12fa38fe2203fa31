// Stand-in for the IronSource SDK class com.ironsource.b9; no ad service is rebuilt.
package com.ironsource;

public class b9 {
    public static void b(b9 target, java.util.Set values) {
    }

    public static void d(b9 target, com.unity3d.mediation.impression.LevelPlayImpressionDataListener listener) {
    }
}
