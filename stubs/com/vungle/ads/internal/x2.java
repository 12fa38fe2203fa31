// Stand-in for the Vungle (Liftoff Monetize) SDK class com.vungle.ads.internal.x2; no ad service is rebuilt.
package com.vungle.ads.internal;

public final class x2 {
    public static void a(com.vungle.ads.BidTokenCallback callback, Object payload) {
    }
}
