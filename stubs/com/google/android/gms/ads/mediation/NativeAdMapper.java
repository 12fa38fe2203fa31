// Stand-in for the Google Mobile Ads SDK class com.google.android.gms.ads.mediation.NativeAdMapper; no ad service is rebuilt.
package com.google.android.gms.ads.mediation;

/**
 * Only subclasses can fill these fields here, unlike the SDK class, whose public setters such as
 * setHeadline let any caller fill them.
 */
public class NativeAdMapper {
    protected String headline;
    protected java.util.List<com.google.android.gms.ads.nativead.NativeAd.Image> images;
    protected String body;
    protected com.google.android.gms.ads.nativead.NativeAd.Image icon;
    protected String callToAction;
    protected String advertiser;
    protected Double starRating;
    protected String store;
    protected String price;
    protected android.view.View adChoicesContent;
    protected android.view.View mediaView;
    protected android.os.Bundle extras = new android.os.Bundle();
    protected boolean overrideImpressionRecording;
    protected boolean overrideClickHandling;
    protected float mediaContentAspectRatio;
    protected float duration;
    protected float currentTime;

    public void trackViews(android.view.View containerView, java.util.Map clickableAssetViews, java.util.Map nonClickableAssetViews) {
    }

    public void untrackView(android.view.View view) {
    }

    public void handleClick(android.view.View view) {
    }

    public void recordImpression() {
    }

    public void destroy() {
    }

    public String getHeadline() {
        return headline;
    }

    public java.util.List<com.google.android.gms.ads.nativead.NativeAd.Image> getImages() {
        return images;
    }

    public String getBody() {
        return body;
    }

    public com.google.android.gms.ads.nativead.NativeAd.Image getIcon() {
        return icon;
    }

    public String getCallToAction() {
        return callToAction;
    }

    public String getAdvertiser() {
        return advertiser;
    }

    public Double getStarRating() {
        return starRating;
    }

    public String getStore() {
        return store;
    }

    public String getPrice() {
        return price;
    }

    public android.view.View getAdChoicesContent() {
        return adChoicesContent;
    }

    /** The media view. */
    public android.view.View zza() {
        return mediaView;
    }

    public android.os.Bundle getExtras() {
        return extras;
    }

    public boolean getOverrideImpressionRecording() {
        return overrideImpressionRecording;
    }

    public boolean getOverrideClickHandling() {
        return overrideClickHandling;
    }

    public float getMediaContentAspectRatio() {
        return mediaContentAspectRatio;
    }

    public float getDuration() {
        return duration;
    }

    public float getCurrentTime() {
        return currentTime;
    }
}
