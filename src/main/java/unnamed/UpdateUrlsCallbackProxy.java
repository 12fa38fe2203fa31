/*
 * Passes a binder and its interface descriptor to RemoteInterfaceBase; it declares no methods of
 * its own.
 */
package unnamed;

import android.os.IBinder;

/**
 * Sending side of the remote IUpdateUrlsCallback.
 */
public final class UpdateUrlsCallbackProxy extends RemoteInterfaceBase implements AdRequestInfo {
    public UpdateUrlsCallbackProxy(IBinder binder, String descriptor) {
        super(binder, descriptor);
    }
}
