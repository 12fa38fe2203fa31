// Stand-in for the Google Mobile Ads SDK class com.google.android.gms.ads.appopen.AppOpenAd; no ad service is rebuilt.
package com.google.android.gms.ads.appopen;

public abstract class AppOpenAd {
    /** Told whether an app-open ad loaded. */
    public abstract static class AppOpenAdLoadCallback extends com.google.android.gms.ads.AdLoadCallback<AppOpenAd> {
    }

    public abstract String getAdUnitId();
}
