package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

/**
 * The IGassClearcut logger of the ads dynamite module.
 */
public interface GassClearcutClient extends IInterface {
    /** Starts the logger for the wrapped context and the given log source. */
    void initialize(IObjectWrapper context, String logSource) throws RemoteException;
}
