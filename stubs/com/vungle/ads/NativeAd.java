// Stand-in for the Vungle (Liftoff Monetize) SDK class com.vungle.ads.NativeAd; no ad service is rebuilt.
package com.vungle.ads;

public final class NativeAd extends BaseAd {
    /** Video options of a native ad. */
    public static final class VideoOptions {
        private boolean startMuted = true;

        public void setStartMuted(boolean startMuted) {
            this.startMuted = startMuted;
        }

        public boolean getStartMuted() {
            return startMuted;
        }
    }

    private final VideoOptions videoOptions = new VideoOptions();
    private int adOptionsPosition;

    public NativeAd(android.content.Context context, String placementId) {
        super(context, placementId, new AdConfig());
    }

    public void setAdListener(NativeAdListener listener) {
        this.adListener = listener;
    }

    /**
     * Only stored; nothing here places an ad options icon as the SDK does.
     */
    public void setAdOptionsPosition(int position) {
        this.adOptionsPosition = position;
    }

    public VideoOptions getVideoOptions() {
        return videoOptions;
    }

    public static void a(NativeAd ad, android.view.View view) {
    }
}
