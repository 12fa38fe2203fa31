/*
 * Base for local binder stubs: onTransact passes system transaction codes to Binder, checks the
 * interface token on all others, then calls dispatchTransaction. That calls the three-argument
 * onTransact by default, so a subclass overrides either method, returning false for codes it does
 * not know.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Base of the local (receiving) side of an ads binder interface. Calls in the user range are
 * checked against the interface token and handed to {@link #dispatchTransaction}.
 */
public abstract class AbstractStub extends Binder implements IInterface {

    protected AbstractStub(String descriptor) {
        // Registers this object under the descriptor, so same-process lookups and
        // getInterfaceDescriptor return it.
        attachInterface(this, descriptor);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Codes above LAST_CALL_TRANSACTION are the framework's own transactions, such as the
        // interface and ping queries, and Binder handles them.
        if (code > LAST_CALL_TRANSACTION) {
            return super.onTransact(code, data, reply, flags);
        }
        // A parcel written for a different interface token throws a SecurityException here, before
        // any subclass code reads it.
        data.enforceInterface(getInterfaceDescriptor());
        return dispatchTransaction(data, reply, code);
    }

    /** Handles one call; returns false for an unknown code. */
    public boolean dispatchTransaction(Parcel data, Parcel reply, int code) throws RemoteException {
        return onTransact(data, reply, code);
    }

    /** Handles one call for subclasses that override this form; returns false for an unknown code. */
    public boolean onTransact(Parcel data, Parcel reply, int code) throws RemoteException {
        return false;
    }
}
