package unnamed;

import android.os.IBinder;

/**
 * Sending side of a remote {@link AppOpenAdHandle}.
 */
public final class AppOpenAdHandleProxy extends RemoteInterfaceBase implements AppOpenAdHandle {
    public AppOpenAdHandleProxy(IBinder binder) {
        super(binder, DESCRIPTOR);
    }
}
