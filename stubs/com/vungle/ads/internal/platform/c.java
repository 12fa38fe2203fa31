// Stand-in for the Vungle (Liftoff Monetize) SDK class com.vungle.ads.internal.platform.c; no ad service is rebuilt.
package com.vungle.ads.internal.platform;

public class c {
    public static void a(c target, com.vungle.ads.internal.network.w value) {
    }
}
