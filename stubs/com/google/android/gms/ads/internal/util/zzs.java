// Stand-in for the Google Mobile Ads SDK class com.google.android.gms.ads.internal.util.zzs; no ad service is rebuilt.
package com.google.android.gms.ads.internal.util;

public class zzs {
    /** Handler of the main thread. */
    public static final android.os.Handler zza = new android.os.Handler(android.os.Looper.getMainLooper());

    /** The user agent string for the given SDK version. */
    public String zze(android.content.Context context, String afmaVersion) {
        return System.getProperty("http.agent", "") + " (Mobile; " + afmaVersion + ")";
    }
}
