// Stand-in for the Google Mobile Ads SDK class com.google.android.gms.ads.VideoOptions; no ad service is rebuilt.
package com.google.android.gms.ads;

public final class VideoOptions {
    private final boolean startMuted;

    public VideoOptions(boolean startMuted) {
        this.startMuted = startMuted;
    }

    public boolean getStartMuted() {
        return startMuted;
    }
}
