// Stand-in for the Google Mobile Ads SDK class com.google.android.gms.ads.internal.util.zzba; no ad service is rebuilt.
package com.google.android.gms.ads.internal.util;

/** Settings received from the ads service, as their JSON text. */
public final class zzba {
    private final String settings;

    public zzba(String settings) {
        this.settings = settings;
    }

    public String zzb() {
        return settings;
    }
}
