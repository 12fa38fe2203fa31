// Stand-in for the Google Mobile Ads SDK class com.google.android.gms.ads.internal.util.client.zzv; no ad service is rebuilt.
package com.google.android.gms.ads.internal.util.client;

public final class zzv {
    public zzv() {
    }
}
