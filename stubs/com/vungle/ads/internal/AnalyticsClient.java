// Stand-in for the Vungle (Liftoff Monetize) SDK class com.vungle.ads.internal.AnalyticsClient; no ad service is rebuilt.
package com.vungle.ads.internal;

public final class AnalyticsClient {
    public static void a(com.vungle.ads.internal.executor.j executor) {
    }

    public static void b(com.vungle.ads.internal.protos.Sdk.SDKError.Reason reason, String message, com.vungle.ads.internal.util.t context) {
    }
}
