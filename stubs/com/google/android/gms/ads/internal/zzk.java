// Stand-in for the Google Mobile Ads SDK class com.google.android.gms.ads.internal.zzk; no ad service is rebuilt.
package com.google.android.gms.ads.internal;

import android.content.Context;

import com.google.android.gms.ads.internal.util.client.VersionInfoParcel;

public final class zzk {
    public final Context context;
    public final VersionInfoParcel versionInfo;

    public zzk(Context context, VersionInfoParcel versionInfo) {
        this.context = context;
        this.versionInfo = versionInfo;
    }
}
