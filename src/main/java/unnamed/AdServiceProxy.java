package unnamed;

import android.os.IBinder;

public final class AdServiceProxy extends AbstractStubProxy {
    public AdServiceProxy(IBinder iBinder, String str) {
        super(iBinder, str);
    }

    public final ug0 getAdService() {
        return ObjectWrapperHelper.fromBinder(transactForResult(obtainRequestParcel(), 20));
    }
}
