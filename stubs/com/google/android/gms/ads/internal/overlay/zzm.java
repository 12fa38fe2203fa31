// Stand-in for the Google Mobile Ads SDK class com.google.android.gms.ads.internal.overlay.zzm; no ad service is rebuilt.
package com.google.android.gms.ads.internal.overlay;

public interface zzm {
    /** Called when the dialog it was given to is dismissed. */
    void zza();
}
