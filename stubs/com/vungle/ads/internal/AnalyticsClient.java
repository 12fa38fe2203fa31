// Stand-in for the Vungle (Liftoff Monetize) SDK class com.vungle.ads.internal.AnalyticsClient; no ad service is rebuilt.
package com.vungle.ads.internal;

public final class AnalyticsClient {
    public static void a(com.vungle.ads.internal.executor.j executor) {
    }
}
