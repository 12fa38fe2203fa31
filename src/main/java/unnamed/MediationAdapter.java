/*
 * Calls carry the ad request as zzm and the server parameters as a string. Interstitial and
 * rewarded loads also take a wrapped context and report back through a MediationAdapterListener,
 * and every method may throw any exception.
 */
package unnamed;

import com.google.android.gms.ads.internal.client.zzm;
import com.google.android.gms.dynamic.IObjectWrapper;

/** A mediation adapter as the ads code calls it. */
public interface MediationAdapter {
    void loadAd(zzm request, String serverParameters) throws Exception;

    void loadInterstitialAd(IObjectWrapper context, zzm request, String serverParameters, MediationAdapterListener listener) throws Exception;

    void loadRewardedAd(IObjectWrapper context, zzm request, String serverParameters, MediationAdapterListener listener) throws Exception;

    void initialize(IObjectWrapper context, zzm request, AdOptions options, String serverParameters) throws Exception;

    boolean isInitialized() throws Exception;
}
