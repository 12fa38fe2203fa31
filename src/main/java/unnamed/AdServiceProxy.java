/*
 * Binder proxy: getAdService sends the prepared request parcel as transaction code 20 and wraps
 * the binder that comes back in an object wrapper.
 */
package unnamed;

import android.os.IBinder;

public final class AdServiceProxy extends RemoteInterfaceBase {
    public AdServiceProxy(IBinder iBinder, String str) {
        super(iBinder, str);
    }

    public final com.google.android.gms.dynamic.IObjectWrapper getAdService() {
        return ObjectWrapperHelper.fromBinder(transactForResult(obtainRequestParcel(), 20));
    }
}
