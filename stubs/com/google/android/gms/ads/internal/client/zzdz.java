// Stand-in for the Google Mobile Ads SDK class com.google.android.gms.ads.internal.client.zzdz; no ad service is rebuilt.
package com.google.android.gms.ads.internal.client;

public abstract class zzdz extends android.os.Binder implements zzea {
    public zzdz() {
        attachInterface(this, "com.google.android.gms.ads.internal.client.IVideoController");
    }

    @Override
    public android.os.IBinder asBinder() {
        return this;
    }

    public abstract void zze() throws android.os.RemoteException;

    public abstract void zzf() throws android.os.RemoteException;

    public abstract void zzg(boolean muted) throws android.os.RemoteException;

    public abstract boolean zzh() throws android.os.RemoteException;

    public abstract int zzi() throws android.os.RemoteException;

    public abstract float zzj() throws android.os.RemoteException;

    public abstract float zzk() throws android.os.RemoteException;

    public abstract float zzm() throws android.os.RemoteException;

    public abstract boolean zzn() throws android.os.RemoteException;

    public abstract boolean zzp() throws android.os.RemoteException;

    public abstract void zzq() throws android.os.RemoteException;

    public abstract void zzl(zzed callbacks);
}
