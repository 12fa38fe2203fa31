// Stand-in for the Vungle (Liftoff Monetize) SDK class com.vungle.ads.BaseAd; no ad service is rebuilt.
package com.vungle.ads;

public abstract class BaseAd {
    /** Placements whose next load fills; only a test's own call adds one. */
    private static final java.util.Set<String> AVAILABLE = java.util.concurrent.ConcurrentHashMap.newKeySet();

    protected final android.content.Context context;
    protected final String placementId;
    protected final AdConfig adConfig;
    protected BaseAdListener adListener;
    protected boolean loaded;
    private String adapterAdFormat;

    protected BaseAd(android.content.Context context, String placementId, AdConfig adConfig) {
        this.context = context;
        this.placementId = placementId;
        this.adConfig = adConfig;
    }

    /** Test hook: makes the next load of this placement fill. */
    public static void makeAvailable(String placementId) {
        AVAILABLE.add(placementId);
    }

    public void setAdapterAdFormat(String adapterAdFormat) {
        this.adapterAdFormat = adapterAdFormat;
    }

    public AdConfig getAdConfig() {
        return adConfig;
    }

    public boolean canPlayAd() {
        return loaded;
    }

    /** Fills only when a test made the placement available; otherwise reports no fill. */
    public void load(String adMarkup) {
        // The ad markup is ignored and the listener runs before load returns; the SDK fetches over
        // the network and calls back later.
        if (AVAILABLE.remove(placementId)) {
            loaded = true;
            if (adListener != null) {
                adListener.onAdLoaded(this);
            }
        } else if (adListener != null) {
            adListener.onAdFailedToLoad(this, new VungleError(10001, "No fill for placement " + placementId));
        }
    }
}
