// Stand-in for the Google Mobile Ads SDK class com.google.android.gms.ads.internal.client.zzay; no ad service is rebuilt.
package com.google.android.gms.ads.internal.client;

public final class zzay {
    private static final zzay INSTANCE = new zzay();
    private static final zzaw CLIENT_FACTORY = new zzaw();

    /** The client singleton. */
    public static zzay zza() {
        return INSTANCE;
    }

    /** The factory of ad loaders. */
    public static zzaw zzb() {
        return CLIENT_FACTORY;
    }
}
