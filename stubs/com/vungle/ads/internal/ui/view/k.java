// Stand-in for the Vungle (Liftoff Monetize) SDK class com.vungle.ads.internal.ui.view.k; no ad service is rebuilt.
package com.vungle.ads.internal.ui.view;

public final class k {
    public static void a(com.vungle.ads.internal.o1 overlay, android.view.View view) {
    }
}
