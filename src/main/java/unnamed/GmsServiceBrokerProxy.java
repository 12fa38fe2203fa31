/*
 * Binder proxy that calls the Google Play services broker's getService transaction directly,
 * passing a callbacks binder and a GetServiceRequest.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.google.android.gms.common.internal.GetServiceRequest;
import com.google.android.gms.common.internal.zzd;

public final class GmsServiceBrokerProxy implements IInterface {

    public final IBinder binder;

    public GmsServiceBrokerProxy(IBinder binder) {
        this.binder = binder;
    }

    @Override
    public final IBinder asBinder() {
        return binder;
    }

    public final void getService(zzd callbacks, GetServiceRequest getServiceRequest) {
        try {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                // Token, callback binder, presence flag and request must stay in this order to
                // match what the broker stub reads for transaction 46.
                data.writeInterfaceToken("com.google.android.gms.common.internal.IGmsServiceBroker");
                data.writeStrongBinder(callbacks);
                // 1 marks the following parcelable as non-null, the AIDL convention for parcelable
                // arguments.
                data.writeInt(1);
                ParcelableUtils.writeToParcel(getServiceRequest, data, 0);
                binder.transact(46, data, reply, 0);
                // Rethrows any exception the remote side wrote into the reply; the finally block
                // still recycles both parcels.
                reply.readException();
            } finally {
                reply.recycle();
                data.recycle();
            }
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    // Rethrows any throwable (including checked RemoteException) without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
