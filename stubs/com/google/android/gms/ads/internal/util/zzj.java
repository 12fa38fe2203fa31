// Stand-in for the Google Mobile Ads SDK class com.google.android.gms.ads.internal.util.zzj; no ad service is rebuilt.
package com.google.android.gms.ads.internal.util;

public final class zzj extends zzg {
    private long windowStart;
    private int storedCount = -1;

    /** When the stored request count was last written; it is written with the window start. */
    public long zzm() {
        return windowStart;
    }

    /** The stored request count of the current window, or -1 when there is none. */
    public int zzo() {
        return storedCount;
    }

    /** Starts a request window at the given time. */
    public void zzp(long time) {
        windowStart = time;
    }

    /** When the current request window started. */
    public long zzq() {
        return windowStart;
    }
}
