/*
 * The two calls a ParcelableStub dispatches; only zzf takes an argument, an int.
 */
package unnamed;

import android.os.IInterface;

/**
 * Binder interface answered by {@link ParcelableStub}: call 1 is zze, call 2 is zzf(int).
 */
public interface ParcelableInterface extends IInterface {
    void zze();

    void zzf(int value);
}
