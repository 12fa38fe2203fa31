// Stand-in for the Google Mobile Ads SDK class com.google.android.gms.ads.internal.util.zze; no ad service is rebuilt.
package com.google.android.gms.ads.internal.util;

public final class zze {
    /** Log level marker read before logging. */
    public static int zza;

    public static void zza(String message) {
        android.util.Log.v("Ads", message);
    }
}
