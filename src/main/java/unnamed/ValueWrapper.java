/*
 * Lets a local object pass through binder calls typed as IObjectWrapper, and recovers it on the
 * same side.
 */
package unnamed;

import com.google.android.gms.dynamic.IObjectWrapper;

/** Wraps a local object so it can pass as an IObjectWrapper binder. */
public final class ValueWrapper extends IObjectWrapper.Stub {
    public final Object value;

    public ValueWrapper(Object value) {
        this.value = value;
    }

    /** The object held by a wrapper made in this process. */
    public static Object unwrap(IObjectWrapper wrapper) {
        // A wrapper from another process arrives as a binder proxy, not a ValueWrapper, so this
        // cast throws ClassCastException.
        return ((ValueWrapper) wrapper).value;
    }
}
