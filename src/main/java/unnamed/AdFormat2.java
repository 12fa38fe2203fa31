package unnamed;

/** The ad formats a request can be made for. */
public enum AdFormat2 {
    BANNER, INTERSTITIAL, REWARDED, NATIVE, AD_LOADER
}
