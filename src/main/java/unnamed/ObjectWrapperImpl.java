/*
 * Wraps a local object in a binder stub so it can travel as an IObjectWrapper, and unwraps it
 * again. A local instance has its field read directly; any other wrapper is left to the Play
 * services ObjectWrapper.
 */
package unnamed;

import android.os.IBinder;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;

/**
 * Wraps a local object so that it can cross a binder call as an {@link IObjectWrapper}.
 */
public final class ObjectWrapperImpl extends IObjectWrapper.Stub {
    public final Object value;

    public ObjectWrapperImpl(Object value) {
        this.value = value;
    }

    public static IObjectWrapper asInterface(IBinder binder) {
        return IObjectWrapper.Stub.asInterface(binder);
    }

    /** The wrapped object; a wrapper made elsewhere is opened by the Play services helper. */
    public static Object unwrap(IObjectWrapper wrapper) {
        // A wrapper made in this process is this class itself, so its field is read without the
        // helper.
        if (wrapper instanceof ObjectWrapperImpl) {
            return ((ObjectWrapperImpl) wrapper).value;
        }
        return ObjectWrapper.unwrap(wrapper);
    }
}
