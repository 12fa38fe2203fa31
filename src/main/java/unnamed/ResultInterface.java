/*
 * Binder interface that exposes wrapped data and a readiness flag.
 */
package unnamed;

import android.os.IInterface;

public interface ResultInterface extends IInterface {
    com.google.android.gms.dynamic.IObjectWrapper getData();

    boolean isReady();
}
