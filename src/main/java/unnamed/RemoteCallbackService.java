/*
 * Binder interface for a remote service. It takes wrapped objects and request info to generate and
 * collect signals, report clicks and impressions, and set config and ad context. It also creates
 * an ad view, returned as a wrapped object.
 */
package unnamed;

import android.os.IInterface;

import com.google.android.gms.dynamic.IObjectWrapper;

import java.util.List;

public interface RemoteCallbackService extends IInterface {
    void generateSignal(IObjectWrapper target, CallbackRequest callbackRequest, SignalCallback resultCallback3);

    void warmUp(IObjectWrapper target);

    void collectSignals(List list, IObjectWrapper target, AdRequestInfo adRequestInfo);

    void collectSignalsFor(List list, IObjectWrapper target, AdRequestInfo adRequestInfo);

    void setConfig(ConfigInfo configInfo);

    void setAdContext(IObjectWrapper target);

    void reportClicks(List list, IObjectWrapper target, AdRequestInfo adRequestInfo);

    void reportImpressions(List list, IObjectWrapper target, AdRequestInfo adRequestInfo);

    IObjectWrapper createAdView(IObjectWrapper placement, IObjectWrapper screen, String url, IObjectWrapper icon);
}
