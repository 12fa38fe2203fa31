// Stand-in for the Vungle (Liftoff Monetize) SDK class com.vungle.ads.internal.ui.view.g; no ad service is rebuilt.
package com.vungle.ads.internal.ui.view;

public class g {
    public static void a(g target) {
    }
}
