// Stand-in for the Google Mobile Ads SDK class com.google.android.gms.ads.internal.client.zzdx; no ad service is rebuilt.
package com.google.android.gms.ads.internal.client;

/** The outcome of an ad request as the ad service reports it. */
public interface zzdx {
}
