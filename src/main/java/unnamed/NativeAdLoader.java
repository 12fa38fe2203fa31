/*
 * Builds and loads a Vungle native ad for the owning RtbNativeAd. loadAd creates the NativeAd,
 * applies the ad-options position, mute setting and watermark, stores the ad and a fresh MediaView
 * on the owner, registers the owner as listener and loads the owner's adMarkup. A load failure is
 * passed straight to the owner's callback.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.VideoOptions;
import com.vungle.ads.NativeAd;
import com.vungle.ads.internal.ui.view.MediaView;

public final class NativeAdLoader implements AdLoadListener {
  public final RtbNativeAd owner;

  public final Context context;
  public final String placementId;
  public final int adPosition;
  public final VideoOptions videoOptions;
  public final String watermark;

  public NativeAdLoader(RtbNativeAd owner, Context context, String placementId, int adPosition, VideoOptions videoOptions, String watermark) {
    this.owner = owner;
    this.context = context;
    this.placementId = placementId;
    this.adPosition = adPosition;
    this.videoOptions = videoOptions;
    this.watermark = watermark;
  }

  @Override
  public final void onAdLoadFailed(AdError error) {
    error.toString();
    owner.callback.onFailure(error);
  }

  @Override
  public final void loadAd() {
    // Each getClass call throws NullPointerException on a null factory, context or placement
    // before any ad object is created.
    owner.adFactory.getClass();
    context.getClass();
    placementId.getClass();
    owner.nativeAd = new NativeAd(context, placementId);
    owner.nativeAd.setAdOptionsPosition(adPosition);
    owner.nativeAd.setAdListener(owner);
    owner.nativeAd.setAdapterAdFormat("VungleRtbNativeAd");
    // Without VideoOptions the ad's mute setting is left as the SDK sets it.
    if (videoOptions != null) {
      owner.nativeAd.getVideoOptions().setStartMuted(videoOptions.getStartMuted());
    }
    owner.mediaView = new MediaView(context);
    // isEmpty is true for null as well as for an empty string, so either leaves the watermark
    // unset.
    if (!TextUtils.isEmpty(watermark)) {
      owner.nativeAd.getAdConfig().setWatermark(watermark);
    }
    owner.nativeAd.load(owner.adMarkup);
  }
}
