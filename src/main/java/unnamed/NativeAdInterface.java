package unnamed;

import android.os.Bundle;
import android.os.IInterface;

import com.google.android.gms.ads.internal.client.zzea;

import java.util.List;

public interface NativeAdInterface extends IInterface {
    void attachViews(ug0 root, ug0 primaryViews, ug0 secondaryViews);
    
    void onImpression();
    
    void onViewClicked(ug0 view);
    
    void detachView(ug0 view);
    
    void onDestroy();
    
    float getAspectRatio();
    
    float getCurrentTime();
    
    String getHeadline();
    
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
    
    ug0 getAdChoicesContent();
    
    ug0 getMediaContent();
    
    ug0 getNativeObject();
    
    Bundle getExtras();
    
    boolean overridesClickHandling();
    
    boolean overridesImpressionRecording();
    
    float getDuration();
}
