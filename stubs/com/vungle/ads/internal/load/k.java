// Stand-in for the Vungle (Liftoff Monetize) SDK class com.vungle.ads.internal.load.k; no ad service is rebuilt.
package com.vungle.ads.internal.load;

public final class k {
    public static void a(l target, Throwable error) {
    }
}
