// Stand-in for the Google Mobile Ads SDK class com.google.android.gms.ads.AdFormat; no ad service is rebuilt.
package com.google.android.gms.ads;

/** The kinds of ad, each with the number it is sent as. */
public enum AdFormat {
    BANNER(0), INTERSTITIAL(1), REWARDED(2), REWARDED_INTERSTITIAL(3), NATIVE(4), APP_OPEN_AD(6);

    private final int value;

    AdFormat(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /** The format sent as the number, or null for an unknown number. */
    public static AdFormat getAdFormat(int value) {
        for (AdFormat format : values()) {
            if (format.value == value) {
                return format;
            }
        }
        return null;
    }
}
