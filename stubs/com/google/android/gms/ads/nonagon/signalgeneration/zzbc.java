// Stand-in for the Google Mobile Ads SDK class com.google.android.gms.ads.nonagon.signalgeneration.zzbc; no ad service is rebuilt.
package com.google.android.gms.ads.nonagon.signalgeneration;

/** A signal the signal generator produced: its name. */
public final class zzbc {
    public final String name;

    public zzbc(String name) {
        this.name = name;
    }
}
