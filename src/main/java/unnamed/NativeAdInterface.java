/*
 * Declares, on top of Android's IInterface, calls that take IObjectWrapper-wrapped views for
 * attaching, clicking and detaching. It also declares lifecycle calls and getters that return
 * strings, numbers, a Bundle, wrapped objects and NativeImage or NativeVideo values.
 */
package unnamed;

import android.os.Bundle;
import android.os.IInterface;

import com.google.android.gms.ads.internal.client.zzea;
import com.google.android.gms.dynamic.IObjectWrapper;

import java.util.List;

public interface NativeAdInterface extends IInterface {
    void attachViews(IObjectWrapper root, IObjectWrapper primaryViews, IObjectWrapper secondaryViews);
    
    void onImpression();
    
    void onViewClicked(IObjectWrapper view);
    
    void detachView(IObjectWrapper view);
    
    void onDestroy();
    
    float getAspectRatio();
    
    float getCurrentTime();
    
    String getHeadline();
    
    /**
     * The List is raw, so its element type is not fixed here and callers must cast.
     */
    List getImages();
    
    String getBody();
    
    NativeVideo getVideo();
    
    String getCallToAction();
    
    String getAdvertiser();
    
    double getStarRating();
    
    String getStore();
    
    String getPrice();
    
    zzea getController();
    
    NativeImage getIcon();
    
    IObjectWrapper getAdChoicesContent();
    
    IObjectWrapper getMediaContent();
    
    IObjectWrapper getNativeObject();
    
    Bundle getExtras();
    
    boolean overridesClickHandling();
    
    boolean overridesImpressionRecording();
    
    float getDuration();
}
