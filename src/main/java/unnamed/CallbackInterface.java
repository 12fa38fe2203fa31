/*
 * Binder interface of a remote service: callbacks are registered, set or removed per PreloadEvent,
 * while requests and cancellations are addressed by a string tag.
 */
package unnamed;

import android.os.IInterface;

/**
 * The remote ads service that takes result callbacks for requests.
 */
public interface CallbackInterface extends IInterface {
    void registerCallback(PreloadEvent event, ResultCallback callback);

    void unregisterCallback(PreloadEvent event, ResultCallback callback);

    void requestByTag(String tag, ResultCallback callback);

    void setCallback(PreloadEvent event, ResultCallback callback);

    void cancelByTag(String tag);
}
