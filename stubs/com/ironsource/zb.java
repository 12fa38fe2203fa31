// Stand-in for the IronSource SDK class com.ironsource.zb; no ad service is rebuilt.
package com.ironsource;

public class zb {
    public static void d(com.unity3d.mediation.LevelPlayInitListener listener, db value) {
    }

    public static Object c(String value, java.util.List values) {
        return null;
    }
}
