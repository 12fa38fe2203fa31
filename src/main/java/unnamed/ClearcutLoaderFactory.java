/*
 * Loads a clearcut logging client from a dynamite module, initializes it with the context and the
 * given string, and wraps it in a factory instance. If the binder's local interface already
 * implements GassClearcutClient, that object is used directly; otherwise calls go through a binder
 * proxy. A load, remote, null or security failure yields a factory around NoOpGassClearcut
 * instead, so create does not throw for those cases.
 */
package unnamed;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.dynamite.DynamiteModule;

public final class ClearcutLoaderFactory {
    public final boolean enabled;

    public final GassClearcutClient logger;

    public ClearcutLoaderFactory(GassClearcutClient gassDynamiteClearcutLogger) {
        this.logger = gassDynamiteClearcutLogger;
        // enabled is true for every instance, including the no-op fallback.
        this.enabled = true;
    }

    // Falls back to a no-op client when the dynamite module can't be loaded or initialized.
    public static ClearcutLoaderFactory create(Context context, String str) {
        try {
            GassClearcutClient clearcutLogger;
            try {
                DynamiteModule loader = DynamiteModule.load(context, DynamiteModule.PREFER_REMOTE, "com.google.android.gms.ads.dynamite");
                IBinder iBinder = (IBinder) loader.instantiate("com.google.android.gms.gass.internal.clearcut.GassDynamiteClearcutLogger");
                if (iBinder == null) {
                    clearcutLogger = null;
                } else {
                    IInterface localInterface = iBinder.queryLocalInterface("com.google.android.gms.gass.internal.clearcut.IGassClearcut");
                    clearcutLogger = localInterface instanceof GassClearcutClient ? (GassClearcutClient) localInterface : new GassClearcutProxy(iBinder, "com.google.android.gms.gass.internal.clearcut.IGassClearcut");
                }
            } catch (Exception cause) {
                throw new ClearcutLoadException(cause);
            }
            // A null binder leaves clearcutLogger null, so this call throws NullPointerException
            // and the catch below returns the no-op fallback.
            clearcutLogger.initialize(new ObjectWrapperImpl(context), str);
            return new ClearcutLoaderFactory(clearcutLogger);
        } catch (ClearcutLoadException | RemoteException | NullPointerException | SecurityException unused) {
            return new ClearcutLoaderFactory(new NoOpGassClearcut());
        }
    }
}
