package unnamed;

/** Told when an impression of the ad is recorded. */
public interface AdImpressionListener {
    void onImpression();
}
