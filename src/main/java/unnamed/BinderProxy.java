package unnamed;

import android.os.IBinder;

import com.google.android.gms.dynamic.IObjectWrapper;

/**
 * Adds no behaviour; it passes binder and name straight to RemoteProxy.
 */
public final class BinderProxy extends RemoteProxy implements IObjectWrapper {
    public BinderProxy(IBinder binder, String name, int code) {
        super(binder, name);
    }
}
