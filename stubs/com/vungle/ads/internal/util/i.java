// Stand-in for the Vungle (Liftoff Monetize) SDK class com.vungle.ads.internal.util.i; no ad service is rebuilt.
package com.vungle.ads.internal.util;

public final class i {
    public static void a(j target, android.graphics.Bitmap bitmap, int value) {
    }
}
