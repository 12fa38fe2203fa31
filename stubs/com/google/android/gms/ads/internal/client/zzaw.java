// Stand-in for the Google Mobile Ads SDK class com.google.android.gms.ads.internal.client.zzaw; no ad service is rebuilt.
package com.google.android.gms.ads.internal.client;

public final class zzaw {
    /** Makes the loader of an ad unit. */
    public zzbu zza(android.content.Context context, zzr size, String adUnitId, Object adapterCreator) throws android.os.RemoteException {
        return new zzbu();
    }
}
