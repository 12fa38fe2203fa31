/*
 * GassClearcutClient whose initialize ignores its arguments and whose asBinder returns null, since
 * it has no remote object.
 */
package unnamed;

import android.os.IBinder;

import com.google.android.gms.dynamic.IObjectWrapper;

/**
 * The logger used when the ads dynamite module can't be loaded: it logs nothing.
 */
public final class NoOpGassClearcut implements GassClearcutClient {
    @Override
    public void initialize(IObjectWrapper context, String logSource) {
    }

    @Override
    public IBinder asBinder() {
        return null;
    }
}
