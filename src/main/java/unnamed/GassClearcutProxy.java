/*
 * Turns the logger's initialize call into a binder transaction: the request parcel gets the
 * wrapped context as an interface and then the log source, and it is sent as transaction code 1.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.dynamic.IObjectWrapper;

/**
 * Sending side of a remote {@link GassClearcutClient}; initialize is call 1.
 */
public final class GassClearcutProxy extends RemoteInterfaceBase implements GassClearcutClient {
    public GassClearcutProxy(IBinder binder, String descriptor) {
        super(binder, descriptor);
    }

    @Override
    public void initialize(IObjectWrapper context, String logSource) {
        // The arguments must be written in the order the receiving side reads them.
        Parcel request = obtainRequestParcel();
        ParcelHelper.writeInterface(request, context);
        request.writeString(logSource);
        transactAndRead(request, 1);
    }
}
