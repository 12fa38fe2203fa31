// Stand-in for the Google Mobile Ads SDK class com.google.android.gms.ads.internal.client.zzed; no ad service is rebuilt.
package com.google.android.gms.ads.internal.client;

public interface zzed {
    /** Video started. */
    void zze() throws android.os.RemoteException;

    /** Video paused. */
    void zzg() throws android.os.RemoteException;

    /** Video ended. */
    void zzh() throws android.os.RemoteException;
}
