package unnamed;

import android.os.IBinder;

/**
 * Adds no behaviour; it passes binder, name and code straight to RemoteProxy.
 */
public final class BinderProxy extends RemoteProxy implements ObjectWrapper {
    public BinderProxy(IBinder binder, String name, int code) {
        super(binder, name, code);
    }
}
