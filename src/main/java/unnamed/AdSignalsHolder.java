/*
 * Bundles an ad config, a signal provider, a context and an ad utility, all fixed at construction.
 * Two mutable ad-instance slots are filled in later, since the constructor leaves them null.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.ads.internal.util.zzg;
import com.google.android.gms.ads.internal.util.zzj;

public final class AdSignalsHolder {
    public final AdConfig2 config;
    public final AdSignalProvider2 signals;
    public final Context appContext;
    public final zzg adUtil;
    public AdInstance interstitialAd;
    public AdInstance rewardedAd;

    /**
     * The zzj argument is stored in the zzg-typed adUtil field, so zzj must be assignable to zzg.
     */
    public AdSignalsHolder(AdConfig2 dimensions, AdSignalProvider2 signals, Context context, zzj util) {
        this.config = dimensions;
        this.signals = signals;
        this.appContext = context;
        this.adUtil = util;
    }
}
