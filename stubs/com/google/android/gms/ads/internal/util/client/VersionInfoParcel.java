// Stand-in for the Google Mobile Ads SDK class com.google.android.gms.ads.internal.util.client.VersionInfoParcel; no ad service is rebuilt.
package com.google.android.gms.ads.internal.util.client;

public final class VersionInfoParcel {
    public final String afmaVersion;

    public VersionInfoParcel(String afmaVersion) {
        this.afmaVersion = afmaVersion;
    }
}
