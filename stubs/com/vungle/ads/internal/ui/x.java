// Stand-in for the Vungle (Liftoff Monetize) SDK class com.vungle.ads.internal.ui.x; no ad service is rebuilt.
package com.vungle.ads.internal.ui;

public final class x {
    public static void a(com.vungle.ads.internal.ui.view.n target, String value) {
    }

    public static void a(com.vungle.ads.internal.ui.view.n target, String value, x client, android.webkit.WebView webView, android.net.Uri uri) {
    }
}
