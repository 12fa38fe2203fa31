package unnamed;

import android.os.IBinder;

/** Converts an {@link IBinder} into an object. */
public interface BinderConverter {
    /**
     * Called with the binder to convert; the result is typed only as Object.
     */
    Object toProxy(IBinder binder);
}
