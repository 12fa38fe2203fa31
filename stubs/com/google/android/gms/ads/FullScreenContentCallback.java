// Stand-in for the Google Mobile Ads SDK class com.google.android.gms.ads.FullScreenContentCallback; no ad service is rebuilt.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdShowedFullScreenContent() {
    }

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError error) {
    }
}
