// Stand-in for the Google Mobile Ads SDK class com.google.android.gms.ads.AdRequest; no ad service is rebuilt.
package com.google.android.gms.ads;

public class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;

    /**
     * The builder is ignored here; the SDK's request keeps the builder's settings.
     */
    protected AdRequest(Builder builder) {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
