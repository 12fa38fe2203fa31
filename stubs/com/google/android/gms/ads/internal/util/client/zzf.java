// Stand-in for the Google Mobile Ads SDK class com.google.android.gms.ads.internal.util.client.zzf; no ad service is rebuilt.
package com.google.android.gms.ads.internal.util.client;

public final class zzf {
    /** Converts density-independent pixels to pixels. */
    public static int zzE(android.content.Context context, int dp) {
        return (int) android.util.TypedValue.applyDimension(android.util.TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }
}
