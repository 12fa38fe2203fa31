// Stand-in for the Vungle (Liftoff Monetize) SDK class com.vungle.ads.internal.executor.j; no ad service is rebuilt.
package com.vungle.ads.internal.executor;

public class j {
    public static void a(j executor) {
    }

    public static void b(j executor) {
    }

    public static void c(j executor) {
    }
}
