// Stand-in for the Vungle (Liftoff Monetize) SDK class com.vungle.ads.internal.ui.view.m; no ad service is rebuilt.
package com.vungle.ads.internal.ui.view;

public class m {
    public static void a(m target, android.view.View view) {
    }
}
