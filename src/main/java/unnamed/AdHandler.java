package unnamed;

/** Hands a mediated ad to the factory of its format. */
public final class AdHandler {
    public final AdLoadAction action;
    public final RewardedFactory rewarded;
    public final InterstitialFactory interstitial;
    public final BannerFactory banner;
    public final NativeFactory nativeAds;

    public AdHandler(AdLoadAction action, RewardedFactory rewarded, InterstitialFactory interstitial,
            BannerFactory banner, NativeFactory nativeAds) {
        this.action = action;
        this.rewarded = rewarded;
        this.interstitial = interstitial;
        this.banner = banner;
        this.nativeAds = nativeAds;
    }
}
