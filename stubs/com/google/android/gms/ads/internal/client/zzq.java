// Stand-in for the Google Mobile Ads SDK class com.google.android.gms.ads.internal.client.zzq; no ad service is rebuilt.
package com.google.android.gms.ads.internal.client;

public final class zzq {
    public static final zzq zza = new zzq();

    /** Makes the request parcel of an ad request. */
    public zzm zza(android.content.Context context, zzeh request) {
        return new zzm(request.getRequestTime(), new android.os.Bundle(request.getExtras()), null);
    }
}
