/*
 * Wraps an IBinder so it can be passed where an IInterface is expected; asBinder returns the
 * wrapped binder itself.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

/** The interface of a bound remote service over its binder. */
public class IpcDuplexBinder implements IInterface {
    public final IBinder binder;

    public IpcDuplexBinder(IBinder binder) {
        this.binder = binder;
    }

    @Override
    public IBinder asBinder() {
        return binder;
    }
}
