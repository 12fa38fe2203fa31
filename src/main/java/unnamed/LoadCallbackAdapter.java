/*
 * Binder-side load listener for app-open ads. A successful load is wrapped together with the ad
 * unit id and delivered to the app's callback, while a failure is turned into a LoadAdError first.
 */
package unnamed;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.internal.client.zze;

/**
 * Receives the result of an app-open ad load over the binder and hands it to the app's
 * {@link AppOpenAd.AppOpenAdLoadCallback}.
 */
public final class LoadCallbackAdapter extends AppOpenAdLoadCallbackStub {
    public final AppOpenAd.AppOpenAdLoadCallback loadCallback;
    public final String adUnitId;

    public LoadCallbackAdapter(AppOpenAd.AppOpenAdLoadCallback loadCallback, String adUnitId) {
        this.loadCallback = loadCallback;
        this.adUnitId = adUnitId;
    }

    @Override
    public void onConfigReceived(ConfigPayload ad) {
        // A null app callback means the load result is dropped, both here and on failure.
        if (loadCallback != null) {
            // The ad unit id given at construction travels with the loaded ad.
            loadCallback.onAdLoaded(new AppOpenAdImpl(ad, adUnitId));
        }
    }

    /** The bare error code carries no detail; the failure itself arrives through onAdEvent. */
    @Override
    public void onErrorCode(int code) {
    }

    @Override
    public void onAdEvent(zze error) {
        if (loadCallback != null) {
            // The error's zza, zzb and zzc fields are passed to LoadAdError in that order.
            loadCallback.onAdFailedToLoad(new LoadAdError(error.zza, error.zzb, error.zzc));
        }
    }
}
