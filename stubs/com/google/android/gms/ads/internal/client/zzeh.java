// Stand-in for the Google Mobile Ads SDK class com.google.android.gms.ads.internal.client.zzeh; no ad service is rebuilt.
package com.google.android.gms.ads.internal.client;

public final class zzeh {
    private long requestTime;
    private final android.os.Bundle extras = new android.os.Bundle();

    /** Sets when the request was made. */
    public void zzp(long requestTime) {
        this.requestTime = requestTime;
    }

    public long getRequestTime() {
        return requestTime;
    }

    public android.os.Bundle getExtras() {
        return extras;
    }
}
