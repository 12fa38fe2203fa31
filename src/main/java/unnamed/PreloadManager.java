/*
 * Holds everything preloading needs as final fields: the app context, the ads SDK version info, a
 * scheduler for timed work, the store of preloaded ads, the waiting queue, the options, a tracker
 * and the signals set. It does no work itself. The constructor only stores its eight arguments and
 * checks none of them for null.
 */
package unnamed;

import android.content.Context;
import com.google.android.gms.ads.internal.util.client.VersionInfoParcel;
import java.util.concurrent.ScheduledExecutorService;

/** Manages preloaded ads. */
public final class PreloadManager {
    public final Context context;
    public final VersionInfoParcel versionInfo;
    public final ScheduledExecutorService scheduler;
    public final PreloadStore store;
    public final PreloadQueue queue;
    public final PreloadOptions options;
    public final PreloadTracker tracker;
    public final java.util.Set<Object> signals;

    public PreloadManager(Context context, VersionInfoParcel versionInfo, ScheduledExecutorService scheduler, PreloadStore store, PreloadQueue queue, PreloadOptions options, PreloadTracker tracker, java.util.Set<Object> signals) {
        this.context = context;
        this.versionInfo = versionInfo;
        this.scheduler = scheduler;
        this.store = store;
        this.queue = queue;
        this.options = options;
        this.tracker = tracker;
        this.signals = signals;
    }
}
