// Stand-in for the Google Mobile Ads SDK class com.google.android.gms.ads.internal.client.zzr; no ad service is rebuilt.
package com.google.android.gms.ads.internal.client;

public final class zzr {
    /** Height. */
    public final int zzb;
    /** Width. */
    public final int zze;
    /** Whether the size fills the width of its container. */
    public final boolean zzi;
    public final String formatString;
    /** Fluid, interscroller and unknown-size flags, and the size in dp, as DeviceResolution reads them. */
    public boolean zzd, zzh;
    public int zzf_2, zzc_2;

    public zzr(String formatString, int width, int height, boolean fullWidth) {
        this.formatString = formatString;
        this.zze = width;
        this.zzb = height;
        this.zzi = fullWidth;
    }

    /** The size of an app-open ad. */
    public static zzr zzd() {
        return new zzr("app_open", 0, 0, false);
    }
}
