package unnamed;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import java.util.HashMap;

/**
 * The app's rewarded-ad gateway: which unit to ask for (the server's ad unit, else its fallback
 * "lp" unit), loading through the ads SDK, and showing a loaded ad. Loaded ads wait here by unit.
 */
public final class AdManager {
    /** Logs ad events when set; off in release builds. */
    public static boolean debug;

    private static final HashMap<String, RewardedAd> loaded = new HashMap<>();

    private AdManager() {}

    /** The unit to request: the ad unit, or the fallback when there is none; empty for neither. */
    public static String resolveUnit(String lp, String unit) {
        if (unit != null && !unit.isEmpty()) return unit;
        return lp == null ? "" : lp;
    }

    public static String buildKey(String lp, String unit) {
        return resolveUnit(lp, unit);
    }

    public static synchronized void store(RewardedAd ad) {
        loaded.put(ad.getAdUnitId(), ad);
    }

    private static synchronized RewardedAd take(String unit) {
        return loaded.remove(unit);
    }

    /** Loads one rewarded ad of the unit; the callback hears whether it filled. */
    public static void load(Context context, String unit, RewardedAdLoadCallback callback) {
        RewardedAd.load(context, unit, new AdRequest.Builder().build(), callback);
    }

    /**
     * Shows the ad loaded for the unit with the callback's events. With no callback, or no ad
     * waiting, it loads one for later instead.
     */
    public static void launch(Activity activity, String unit, AdCallback callback) {
        RewardedAd ad = callback == null ? null : take(unit);
        if (ad == null) {
            load(activity, unit, new RewardedAdLoadCallback() {
                @Override
                public void onAdLoaded(RewardedAd loadedAd) {
                    if (callback == null) store(loadedAd);
                    else callback.onLoaded(loadedAd);
                }

                @Override
                public void onAdFailedToLoad(com.google.android.gms.ads.LoadAdError error) {
                    if (callback != null) callback.onFailed();
                }
            });
            return;
        }
        ad.setFullScreenContentCallback(callback);
        ad.show(activity, callback);
    }
}
