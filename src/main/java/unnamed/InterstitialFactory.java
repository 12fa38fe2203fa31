package unnamed;

/** Builds the interstitial form of a mediated ad. */
public final class InterstitialFactory {
}
