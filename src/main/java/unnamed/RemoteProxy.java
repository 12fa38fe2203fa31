/*
 * Adds two final wrappers over RemoteInterfaceBase: obtainParcel hands out a request parcel, and
 * transact sends it one-way. Callers fill the parcel between the two calls and must not touch it
 * after transact, since it is recycled there.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/** Binder proxy whose calls are one-way: results come back through a callback binder. */
public class RemoteProxy extends RemoteInterfaceBase {
    public RemoteProxy(IBinder binder, String descriptor) {
        super(binder, descriptor);
    }

    /** A request parcel that already holds the interface token. */
    public final Parcel obtainParcel() {
        return obtainRequestParcel();
    }

    /** Sends data one-way under code and recycles it. */
    public final void transact(Parcel data, int code) throws RemoteException {
        transactOneWay(data, code);
    }
}
