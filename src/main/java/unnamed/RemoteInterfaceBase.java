/*
 * Base class for Binder client proxies that holds the remote IBinder and the interface descriptor.
 * A caller gets a parcel stamped with the descriptor from obtainRequestParcel, writes its
 * arguments, then hands the parcel to one of the three transact methods. Each of them recycles the
 * request. Checked exceptions from transact, such as RemoteException, leave unchecked through
 * rethrowUnchecked.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public abstract class RemoteInterfaceBase implements IInterface {
    public final IBinder binder;
    public final String descriptor;

    public RemoteInterfaceBase(IBinder binder, String descriptor) {
        this.binder = binder;
        this.descriptor = descriptor;
    }

    public final IBinder asBinder() {
        return this.binder;
    }

    public final Parcel obtainRequestParcel() {
        Parcel parcel = Parcel.obtain();
        parcel.writeInterfaceToken(this.descriptor);
        return parcel;
    }

    /**
     * The reply goes back to the caller to read and recycle; it is recycled here only when
     * transact or readException throws a RuntimeException. readException rethrows any exception
     * the remote side wrote into the reply.
     */
    public final Parcel transactForResult(Parcel request, int transactionCode) {
        try {
            Parcel reply = Parcel.obtain();
            try {
                this.binder.transact(transactionCode, request, reply, 0);
                reply.readException();
                return reply;
            } catch (RuntimeException transactionException) {
                reply.recycle();
                throw transactionException;
            } finally {
                request.recycle();
            }
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    public final void transactOneWay(Parcel parcel, int n) {
        try {
            try {
                // Flag 1 is IBinder.FLAG_ONEWAY: there is no reply parcel and the call does not
                // wait for the remote side.
                this.binder.transact(n, parcel, null, 1);
                return;
            } finally {
                parcel.recycle();
            }
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    /**
     * For calls whose reply carries no value: it only checks the reply for a remote exception,
     * then recycles both parcels.
     */
    public final void transactAndRead(Parcel request, int transactionCode) {
        try {
            Parcel reply = Parcel.obtain();
            try {
                this.binder.transact(transactionCode, request, reply, 0);
                reply.readException();
                return;
            } finally {
                request.recycle();
                reply.recycle();
            }
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    // Rethrows checked exceptions such as RemoteException without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
