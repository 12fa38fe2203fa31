/*
 * Holds the binder and interface descriptor for the remote service and declares no calls beyond
 * those of its base class.
 */
package unnamed;

import android.os.IBinder;

/**
 * Sending side of the remote IGassService of Play services.
 */
public final class GassServiceProxy extends RemoteInterfaceBase {
    public GassServiceProxy(IBinder binder, String descriptor) {
        super(binder, descriptor);
    }
}
