/*
 * Bundles one ad unit id with the context, config, store, reporter, version info, flags and
 * callbacks that the client works with. All of them are set once in the constructor and are final
 * afterwards.
 */
package unnamed;

import android.content.Context;
import com.google.android.gms.ads.internal.util.client.VersionInfoParcel;

/** A client of the ad service for one ad unit. */
public final class AdClient {
    public final String adUnitId;
    public final AdClientConfig config;
    public final Context context;
    public final AdClientStore store;
    public final AdClientReporter reporter;
    public final VersionInfoParcel versionInfo;
    public final FlagStore flags;
    public final AdClientCallbacks callbacks;

    /**
     * No argument is checked, so any field may be null.
     */
    public AdClient(String adUnitId, AdClientConfig config, Context context, AdClientStore store, AdClientReporter reporter, VersionInfoParcel versionInfo, FlagStore flags, AdClientCallbacks callbacks) {
        this.adUnitId = adUnitId;
        this.config = config;
        this.context = context;
        this.store = store;
        this.reporter = reporter;
        this.versionInfo = versionInfo;
        this.flags = flags;
        this.callbacks = callbacks;
    }
}
