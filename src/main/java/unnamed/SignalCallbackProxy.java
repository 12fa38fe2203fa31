/*
 * Binds a binder and descriptor through RemoteInterfaceBase and adds no calls of its own, so it
 * only lets a remote object be used as a SignalCallback.
 */
package unnamed;

import android.os.IBinder;

/** The calling side of a {@link SignalCallback} in another process. */
public final class SignalCallbackProxy extends RemoteInterfaceBase implements SignalCallback {
    public SignalCallbackProxy(IBinder binder, String descriptor) {
        super(binder, descriptor);
    }
}
