package unnamed;

import com.google.android.gms.ads.AdError;

/**
 * Waits for the Vungle SDK to be ready: then loads the ad, or reports why it could not.
 */
public interface AdLoadListener {
    void loadAd();

    void onAdLoadFailed(AdError error);
}
