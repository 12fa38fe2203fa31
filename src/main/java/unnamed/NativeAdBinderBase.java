/*
 * Abstract binder stub for a mediated unified native ad. The constructor hands AbstractStub the
 * interface descriptor. Subclasses supply the ad's assets: headline, body, images, icon, price,
 * store, rating, advertiser and media. They also carry out the view tracking, clicks, impressions
 * and destroy that the ads service asks for.
 */
package unnamed;

import android.os.Bundle;

import com.google.android.gms.ads.internal.client.zzea;
import com.google.android.gms.dynamic.IObjectWrapper;

import java.util.List;

/**
 * Local side of the IUnifiedNativeAdMapper binder interface: a mediated native ad whose views
 * and assets the ads service reads.
 */
public abstract class NativeAdBinderBase extends AbstractStub {
    protected NativeAdBinderBase() {
        super("com.google.android.gms.ads.internal.mediation.client.IUnifiedNativeAdMapper");
    }

    /**
     * Receives the container view and the clickable and non-clickable views, each wrapped for the
     * binder.
     */
    public abstract void trackViews(IObjectWrapper container, IObjectWrapper clickable, IObjectWrapper nonClickable);

    public abstract void destroy();

    public abstract void handleClick(IObjectWrapper view);

    public abstract void untrackView(IObjectWrapper view);

    public abstract void recordImpression();

    public abstract float getDuration();

    public abstract float getCurrentTime();

    public abstract String getHeadline();

    public abstract List getImages();

    public abstract String getBody();

    public abstract NativeImage getIcon();

    public abstract String getCallToAction();

    public abstract String getAdvertiser();

    /**
     * The rating is a double; the text assets are plain strings.
     */
    public abstract double getStarRating();

    public abstract String getStore();

    public abstract String getPrice();

    public abstract NativeVideo getVideo();

    public abstract zzea getVideoController();

    public abstract IObjectWrapper getAdChoicesContent();

    public abstract IObjectWrapper getMediaView();

    public abstract IObjectWrapper getAdvertiserView();

    public abstract Bundle getExtras();

    /**
     * When true, the mediated network records impressions itself rather than leaving that to the
     * ads service.
     */
    public abstract boolean getOverrideImpressionRecording();

    /**
     * When true, the mediated network handles clicks itself.
     */
    public abstract boolean getOverrideClickHandling();

    /**
     * The media content's width divided by its height.
     */
    public abstract float getMediaContentAspectRatio();
}
