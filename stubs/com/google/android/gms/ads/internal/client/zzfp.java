// Stand-in for the Google Mobile Ads SDK class com.google.android.gms.ads.internal.client.zzfp; no ad service is rebuilt.
package com.google.android.gms.ads.internal.client;

/** The state of a preloaded ad request: the number of its ad format. */
public final class zzfp {
    public final int zzb;

    public zzfp(int adFormat) {
        this.zzb = adFormat;
    }
}
