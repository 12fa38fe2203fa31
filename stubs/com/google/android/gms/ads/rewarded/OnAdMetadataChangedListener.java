// Stand-in for the Google Mobile Ads SDK interface com.google.android.gms.ads.rewarded.OnAdMetadataChangedListener; no ad service is rebuilt.
package com.google.android.gms.ads.rewarded;

/** Told when the metadata of a rewarded ad changes. */
public interface OnAdMetadataChangedListener {
    void onAdMetadataChanged();
}
