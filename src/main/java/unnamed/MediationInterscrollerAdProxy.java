/*
 * Binder client for the remote IMediationInterscrollerAd interface: each call sends a parcel from
 * obtainRequestParcel with transaction code 1 or 2 and reads the reply parcel.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;

public final class MediationInterscrollerAdProxy extends RemoteInterfaceBase implements ResultInterface {
    public MediationInterscrollerAdProxy(IBinder binder) {
        super(binder, "com.google.android.gms.ads.internal.mediation.client.IMediationInterscrollerAd");
    }

    @Override
    public final com.google.android.gms.dynamic.IObjectWrapper getData() {
        // The reply to code 1 is turned into an IObjectWrapper by ObjectWrapperHelper.fromParcel.
        return ObjectWrapperHelper.fromParcel(transactForResult(obtainRequestParcel(), 1));
    }

    @Override
    public final boolean isReady() {
        boolean returnVal = false;
        Parcel obj = transactForResult(obtainRequestParcel(), 2);
        ClassLoader classLoader = ParcelHelper.CLASS_LOADER;
        // Code 2 replies with an int; any nonzero value means ready, and the reply is recycled
        // after reading.
        int isReady = obj.readInt();
        if (isReady != 0) {
            returnVal = true;
        }

        obj.recycle();
        return returnVal;
    }
}
