// Stand-in for the IronSource SDK class com.ironsource.Y9; no ad service is rebuilt.
package com.ironsource;

public class Y9 {
    public static void c(com.unity3d.ironsourceads.InitListener listener) {
    }

    public static void d(com.unity3d.ironsourceads.InitRequest request, android.content.Context context, com.unity3d.ironsourceads.InitListener listener) {
    }

    public static void b(Ae first, com.unity3d.ironsourceads.InitListener listener, Ae second) {
    }
}
