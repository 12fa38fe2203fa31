package unnamed;

import com.google.android.gms.ads.appopen.AppOpenAd;

/**
 * An app-open ad that loaded: the ads service's ad and the ad unit it was loaded for.
 */
public final class AppOpenAdImpl extends AppOpenAd {
    public final ConfigPayload ad;
    public final String adUnitId;

    public AppOpenAdImpl(ConfigPayload ad, String adUnitId) {
        this.ad = ad;
        this.adUnitId = adUnitId;
    }

    @Override
    public String getAdUnitId() {
        return adUnitId;
    }
}
