// Stand-in for the Vungle (Liftoff Monetize) SDK class com.vungle.ads.internal.o1; no ad service is rebuilt.
package com.vungle.ads.internal;

public class o1 {
    public static boolean a(o1 target, android.view.View view, android.view.MotionEvent event) {
        return false;
    }
}
