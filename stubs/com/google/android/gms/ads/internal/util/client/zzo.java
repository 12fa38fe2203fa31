// Stand-in for the Google Mobile Ads SDK class com.google.android.gms.ads.internal.util.client.zzo; no ad service is rebuilt.
package com.google.android.gms.ads.internal.util.client;

public final class zzo {
    private static final String TAG = "Ads";

    public static void zzf(String message) {
        android.util.Log.w(TAG, message);
    }

    public static void zzi(String message) {
        android.util.Log.i(TAG, message);
    }

    public static void zzg(String message, Throwable error) {
        android.util.Log.e(TAG, message, error);
    }

    public static void zzj(String message, Throwable error) {
        android.util.Log.w(TAG, message, error);
    }

    public static void zzl(String message, Throwable error) {
        android.util.Log.w(TAG, message, error);
    }
}
