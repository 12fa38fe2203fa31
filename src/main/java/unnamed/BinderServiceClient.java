/*
 * Passes an IBinder and a string unchanged to RemoteInterfaceBase, adding nothing.
 */
package unnamed;

import android.os.IBinder;

public final class BinderServiceClient extends RemoteInterfaceBase {
    public BinderServiceClient(IBinder binder, String str) {
        super(binder, str);
    }
}
