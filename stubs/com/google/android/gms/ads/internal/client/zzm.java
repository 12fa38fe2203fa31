// Stand-in for the Google Mobile Ads SDK class com.google.android.gms.ads.internal.client.zzm; no ad service is rebuilt.
package com.google.android.gms.ads.internal.client;

public final class zzm {
    /** When the request was made, in milliseconds. */
    public final long zza;
    /** Extras of the request. */
    public final android.os.Bundle zzc;
    public final String adUnitId;

    public zzm(long requestTime, android.os.Bundle extras, String adUnitId) {
        this.zza = requestTime;
        this.zzc = extras;
        this.adUnitId = adUnitId;
    }
}
