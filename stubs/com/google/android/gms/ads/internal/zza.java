// Stand-in for the Google Mobile Ads SDK class com.google.android.gms.ads.internal.zza; no ad service is rebuilt.
package com.google.android.gms.ads.internal;

/** The ad loader of the ads SDK: here it loads nothing. */
public final class zza {
}
