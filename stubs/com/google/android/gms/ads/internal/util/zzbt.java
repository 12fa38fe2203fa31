// Stand-in for the Google Mobile Ads SDK class com.google.android.gms.ads.internal.util.zzbt; no ad service is rebuilt.
package com.google.android.gms.ads.internal.util;

public final class zzbt {
    private final String url;

    public zzbt(android.content.Context context, String afmaVersion, String url, Object headers, com.google.android.gms.ads.internal.util.client.zzv clientInfo) {
        this.url = url;
    }

    /** Would ping the URL; no ad server is contacted by this stand-in. */
    public void zzb() {
    }
}
