package unnamed;

import android.view.View;

import java.util.Map;

/**
 * The web view an ad is rendered in, as the ads code talks to it.
 */
public interface AdViewBridge {
    /** Sends an event with its parameters to the ad's JavaScript. */
    void dispatch(String event, Map params);

    AdViewHost getAdView();

    /** The view that plays the ad's video, or null when it has none. */
    View getVideoView();

    /** The frame the ad is shown in, or null when none is attached. */
    AdFrame getAdFrame();

    /** Version of the ads SDK the view reports. */
    com.google.android.gms.ads.internal.util.client.VersionInfoParcel getVersionInfo();

    android.content.Context getContext();
}
