// Stand-in for the Google Mobile Ads SDK class com.google.android.gms.ads.internal.client.zzbu; no ad service is rebuilt.
package com.google.android.gms.ads.internal.client;

public final class zzbu extends android.os.Binder implements android.os.IInterface {
    private static final String PACKAGE = "com.google.android.gms.ads";

    private android.os.IInterface appOpenCallback;

    @Override
    public android.os.IBinder asBinder() {
        return this;
    }

    /** Sets the IAppOpenAdLoadCallback the result goes to. */
    public void zzI(android.os.IInterface callback) throws android.os.RemoteException {
        this.appOpenCallback = callback;
    }

    /**
     * Loads an ad. No ad service is rebuilt, so no ad fills: the callback gets the no-fill error
     * (code 3) through its binder call 3.
     */
    public void zzd(zzm request) throws android.os.RemoteException {
        if (appOpenCallback == null) {
            return;
        }
        android.os.IBinder binder = appOpenCallback.asBinder();
        android.os.Parcel data = android.os.Parcel.obtain();
        android.os.Parcel reply = android.os.Parcel.obtain();
        try {
            data.writeInterfaceToken(binder.getInterfaceDescriptor());
            data.writeInt(1);
            new zze(3, "No fill.", PACKAGE).writeToParcel(data, 0);
            binder.transact(3, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}
