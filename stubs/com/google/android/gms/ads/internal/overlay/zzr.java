// Stand-in for the Google Mobile Ads SDK interface com.google.android.gms.ads.internal.overlay.zzr; no ad service is rebuilt.
package com.google.android.gms.ads.internal.overlay;

/** Listener of an ad overlay's lifecycle: its three callbacks as the ads code calls them. */
public interface zzr {
    void zzdq();

    void zzdw();

    void zzdz();
}
