// Stand-in for the Google Mobile Ads SDK class com.google.android.gms.ads.internal.client.zzea; no ad service is rebuilt.
package com.google.android.gms.ads.internal.client;

public interface zzea extends android.os.IInterface {
    /** The lifecycle callbacks set with zzl, or null. */
    zzed zzo() throws android.os.RemoteException;
}
