// Stand-in for the Google Mobile Ads SDK class com.google.android.gms.ads.internal.util.zzg; no ad service is rebuilt.
package com.google.android.gms.ads.internal.util;

public abstract class zzg {
    /** Whether the install referrer was collected. */
    public boolean referrerCollected;

    public void setReferrerCollected(boolean collected) {
        this.referrerCollected = collected;
    }
}
