// Stand-in for the Google Mobile Ads SDK interface com.google.android.gms.ads.mediation.rtb.SignalCallbacks; no ad service is rebuilt.
package com.google.android.gms.ads.mediation.rtb;

import com.google.android.gms.ads.AdError;

/** Receives the bidding signals a mediation adapter collected, or why it could not. */
public interface SignalCallbacks {
    void onSuccess(String signals);

    void onFailure(AdError error);
}
