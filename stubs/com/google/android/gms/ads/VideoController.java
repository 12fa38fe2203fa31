// Stand-in for the Google Mobile Ads SDK class com.google.android.gms.ads.VideoController; no ad service is rebuilt.
package com.google.android.gms.ads;

public final class VideoController {
    /** Video lifecycle callbacks; every method does nothing unless overridden. */
    public abstract static class VideoLifecycleCallbacks {
        public void onVideoStart() {
        }

        public void onVideoPlay() {
        }

        public void onVideoPause() {
        }

        public void onVideoEnd() {
        }

        public void onVideoMute(boolean muted) {
        }
    }
}
