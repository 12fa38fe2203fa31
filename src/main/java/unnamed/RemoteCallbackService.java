package unnamed;

import android.os.IInterface;

import java.util.List;

public interface RemoteCallbackService extends IInterface {
    void startRequest(WrappedObject target, CallbackRequest callbackRequest, ResultCallback3 resultCallback3);

    void cancelRequest(WrappedObject target);

    void loadAds(List list, WrappedObject target, AdRequestInfo adRequestInfo);

    void loadBanner(List list, WrappedObject target, AdRequestInfo adRequestInfo);

    void setConfig(ConfigInfo configInfo);

    void stop(WrappedObject target);

    void loadInterstitial(List list, WrappedObject target, AdRequestInfo adRequestInfo);

    void loadRewarded(List list, WrappedObject target, AdRequestInfo adRequestInfo);

    WrappedObject wrap(WrappedObject placement, WrappedObject screen, String url, WrappedObject icon);
}
