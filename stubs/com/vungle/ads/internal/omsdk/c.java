// Stand-in for the Vungle (Liftoff Monetize) SDK class com.vungle.ads.internal.omsdk.c; no ad service is rebuilt.
package com.vungle.ads.internal.omsdk;

public class c {
    public static void a(c target) {
    }
}
