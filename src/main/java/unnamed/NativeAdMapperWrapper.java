/*
 * Adapts a mediation NativeAdMapper to the NativeAdBinderBase methods. Arguments that arrive as
 * IObjectWrapper are unwrapped through ObjectWrapperImpl before being forwarded, views coming back
 * are wrapped in new ObjectWrapperImpl instances, and NativeAd.Image objects are copied into
 * AttributionElement values. Most getters forward straight to the mapper, so its values and nulls
 * pass through unchanged. Video, video controller and advertiser view are not forwarded and return
 * null.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import com.google.android.gms.ads.internal.client.zzea;
import com.google.android.gms.ads.mediation.NativeAdMapper;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.ads.nativead.NativeAd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class NativeAdMapperWrapper extends NativeAdBinderBase {

    /**
     * All forwarded calls go to this one mapper; nothing is cached here, so each getter reads the
     * mapper's current value.
     */
    public final NativeAdMapper mapper;

    public NativeAdMapperWrapper(NativeAdMapper mapper) {
        this.mapper = mapper;
    }

    @Override
    public final void trackViews(IObjectWrapper wrapper, IObjectWrapper wrapper2, IObjectWrapper wrapper3) {
        // Both maps must unwrap to HashMap instances and the first wrapper must hold a View, or
        // the casts throw ClassCastException.
        HashMap clickMap = (HashMap) ObjectWrapperImpl.unwrap(wrapper2);
        HashMap impressionMap = (HashMap) ObjectWrapperImpl.unwrap(wrapper3);
        this.mapper.trackViews((View) ObjectWrapperImpl.unwrap(wrapper), clickMap, impressionMap);
    }

    @Override
    public final void destroy() {
        this.mapper.destroy();
    }

    @Override
    public final void handleClick(IObjectWrapper wrapper) {
        this.mapper.handleClick((View) ObjectWrapperImpl.unwrap(wrapper));
    }

    @Override
    public final void untrackView(IObjectWrapper wrapper) {
        this.mapper.untrackView((View) ObjectWrapperImpl.unwrap(wrapper));
    }

    @Override
    public final void recordImpression() {
        this.mapper.recordImpression();
    }

    @Override
    public final float getDuration() {
        return this.mapper.getDuration();
    }

    @Override
    public final float getCurrentTime() {
        return this.mapper.getCurrentTime();
    }

    @Override
    public final String getHeadline() {
        return this.mapper.getHeadline();
    }

    @Override
    public final List getImages() {
        // A null image list yields an empty list rather than null. Each image's drawable, uri,
        // scale and its zza() and zzb() values are copied, with null as the last argument.
        List<NativeAd.Image> nativeImages = this.mapper.getImages();
        ArrayList ours = new ArrayList();
        if (nativeImages != null) {
            for (NativeAd.Image image : nativeImages) {
                AttributionElement element = new AttributionElement(image.getDrawable(), image.getUri(), image.getScale(), image.zza(), image.zzb(), null);
                ours.add(element);
            }
        }
        return ours;
    }

    @Override
    public final String getBody() {
        return this.mapper.getBody();
    }

    @Override
    public final NativeImage getIcon() {
        // Returns null when the mapper has no icon, and otherwise a new AttributionElement built
        // the same way as in getImages.
        NativeAd.Image icon = this.mapper.getIcon();
        if (icon != null) {
            AttributionElement element = new AttributionElement(icon.getDrawable(), icon.getUri(), icon.getScale(), icon.zza(), icon.zzb(), null);
            return element;
        }
        return null;
    }

    @Override
    public final String getCallToAction() {
        return this.mapper.getCallToAction();
    }

    @Override
    public final String getAdvertiser() {
        return this.mapper.getAdvertiser();
    }

    @Override
    public final double getStarRating() {
        NativeAdMapper mapper = this.mapper;
        // A null rating is reported as -1.0 because the primitive return type cannot hold null;
        // the getter is called a second time to unbox the value.
        if (mapper.getStarRating() != null) {
            return mapper.getStarRating();
        }
        return -1.0;
    }

    @Override
    public final String getStore() {
        return this.mapper.getStore();
    }

    @Override
    public final String getPrice() {
        return this.mapper.getPrice();
    }

    @Override
    public final NativeVideo getVideo() {
        return null;
    }

    @Override
    public final zzea getVideoController() {
        return null;
    }

    @Override
    public final IObjectWrapper getAdChoicesContent() {
        // A null view stays null instead of being wrapped, here and in getMediaView.
        View view = this.mapper.getAdChoicesContent();
        return view == null ? null : new ObjectWrapperImpl(view);
    }

    @Override
    public final IObjectWrapper getMediaView() {
        // The media view comes from the mapper's zza().
        View view = this.mapper.zza();
        return view == null ? null : new ObjectWrapperImpl(view);
    }

    @Override
    public final IObjectWrapper getAdvertiserView() {
        return null;
    }

    @Override
    public final Bundle getExtras() {
        return this.mapper.getExtras();
    }

    @Override
    public final boolean getOverrideImpressionRecording() {
        return this.mapper.getOverrideImpressionRecording();
    }

    @Override
    public final boolean getOverrideClickHandling() {
        return this.mapper.getOverrideClickHandling();
    }

    @Override
    public final float getMediaContentAspectRatio() {
        return this.mapper.getMediaContentAspectRatio();
    }
}
