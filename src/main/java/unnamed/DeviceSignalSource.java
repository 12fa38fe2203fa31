/*
 * A holder built only by its constructor. Its eight collaborators, among them the executor, caches
 * and the device tier manager, sit in public final fields, and no method here uses them.
 */
package unnamed;

import android.content.Context;
import com.google.android.gms.ads.nonagon.devicetier.DeviceTierManager;
import java.util.concurrent.Executor;

/** Reads the device signals an ad request is sent with. */
public final class DeviceSignalSource {
    public final Context context;
    public final SignalCache cache;
    public final Object signalConfig;
    public final Executor executor;
    /**
     * first and second are stored in constructor order.
     */
    public final String first;
    public final String second;
    public final FlagStore flags;
    public final DeviceTierManager tierManager;

    public DeviceSignalSource(Context context, SignalCache cache, Object signalConfig, Executor executor, String first, String second, FlagStore flags, DeviceTierManager tierManager) {
        this.context = context;
        this.cache = cache;
        this.signalConfig = signalConfig;
        this.executor = executor;
        this.first = first;
        this.second = second;
        this.flags = flags;
        this.tierManager = tierManager;
    }
}
