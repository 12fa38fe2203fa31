// Stand-in for the Vungle (Liftoff Monetize) SDK class com.vungle.ads.internal.session.b; no ad service is rebuilt.
package com.vungle.ads.internal.session;

public final class b {
    public static void a(java.io.File file, String value) {
    }

    public static void b(java.io.File file) {
    }
}
