package unnamed;

/** The format settings of an ad response: the number of the ad format (3 is interstitial). */
public final class AdFormatSettings {
    public final int formatType;

    public AdFormatSettings(int formatType) {
        this.formatType = formatType;
    }
}
