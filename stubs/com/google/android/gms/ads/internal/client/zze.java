// Stand-in for the Google Mobile Ads SDK class com.google.android.gms.ads.internal.client.zze; no ad service is rebuilt.
package com.google.android.gms.ads.internal.client;

public final class zze implements android.os.Parcelable {
    public static final android.os.Parcelable.Creator<zze> CREATOR = new android.os.Parcelable.Creator<zze>() {
        @Override
        public zze createFromParcel(android.os.Parcel in) {
            return new zze(in.readInt(), in.readString(), in.readString());
        }

        @Override
        public zze[] newArray(int size) {
            return new zze[size];
        }
    };

    /** Error code. */
    public final int zza;
    /** Message. */
    public final String zzb;
    /** Domain. */
    public final String zzc;

    public zze(int code, String message, String domain) {
        this.zza = code;
        this.zzb = message;
        this.zzc = domain;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(android.os.Parcel out, int flags) {
        out.writeInt(zza);
        out.writeString(zzb);
        out.writeString(zzc);
    }
}
