// Stand-in for the Vungle (Liftoff Monetize) SDK class com.vungle.ads.internal.ui.view.j; no ad service is rebuilt.
package com.vungle.ads.internal.ui.view;

public class j {
    public static boolean a(j target, android.view.View view, android.view.MotionEvent event) {
        return false;
    }
}
