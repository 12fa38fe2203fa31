package unnamed;

/** Told of an ad's reward update, opening and load. */
public interface AdListener {
    void onUpdate(AdSignal signal);

    void onAdOpened();

    void onAdLoaded();
}
