/*
 * Holds the state for one native ad: the mediation load callback, the factory and the bid markup
 * are fixed at construction, while nativeAd and mediaView start null and are not assigned in this
 * class.
 */
package unnamed;

import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.vungle.ads.NativeAd;
import com.vungle.ads.NativeAdListener;
import com.vungle.ads.internal.ui.view.MediaView;

/**
 * A Vungle bidding native ad served through the Google mediation adapter.
 */
public final class RtbNativeAd implements NativeAdListener {
    public final MediationAdLoadCallback callback;
    public final Object adFactory;
    public final String adMarkup;
    public NativeAd nativeAd;
    public MediaView mediaView;

    public RtbNativeAd(MediationAdLoadCallback callback, Object adFactory, String adMarkup) {
        this.callback = callback;
        this.adFactory = adFactory;
        this.adMarkup = adMarkup;
    }
}
