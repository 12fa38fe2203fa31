// Stand-in for the Google Mobile Ads SDK class com.google.android.gms.ads.nativead.NativeAd; no ad service is rebuilt.
package com.google.android.gms.ads.nativead;

public abstract class NativeAd {
    /** The AdChoices text and images. */
    public abstract static class AdChoicesInfo {
        public abstract java.util.List getImages();

        public abstract CharSequence getText();
    }

    /** An image asset. */
    public abstract static class Image {
        public abstract android.graphics.drawable.Drawable getDrawable();

        public abstract android.net.Uri getUri();

        public abstract double getScale();

        /** Width in pixels. */
        public int zza() {
            return -1;
        }

        /** Height in pixels. */
        public int zzb() {
            return -1;
        }
    }
}
