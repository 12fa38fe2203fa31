// Stand-in for the Google Mobile Ads SDK class com.google.android.gms.ads.mediation.MediationAdLoadCallback; no ad service is rebuilt.
package com.google.android.gms.ads.mediation;

public interface MediationAdLoadCallback {
    /** Called with the loaded ad; returns the callback for its later events. */
    Object onSuccess(Object ad);

    void onFailure(com.google.android.gms.ads.AdError error);
}
