// Stand-in for the Google Mobile Ads SDK class com.google.android.gms.ads.internal.client.zza; no ad service is rebuilt.
package com.google.android.gms.ads.internal.client;

/** Told when an ad is clicked. */
public interface zza {
    void onAdClicked();
}
