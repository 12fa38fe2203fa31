package unnamed;

import android.content.Context;
import com.google.android.gms.ads.internal.util.client.VersionInfoParcel;

/** Manages ad sessions: their store, tracking, callbacks and reports. */
public final class AdSessionManager {
    public final SessionStore store;
    public final SessionTracker tracker;
    public final SessionCallbacks callbacks;
    public final Context context;
    public final VersionInfoParcel versionInfo;
    public final SessionConfig config;
    public final SessionReporter reporter;
    public final Counter started;
    public final Counter ended;
    public final String version;

    public AdSessionManager(SessionStore store, SessionTracker tracker, SessionCallbacks callbacks, Context context, VersionInfoParcel versionInfo, SessionConfig config, SessionReporter reporter, Counter started, Counter ended, String version) {
        this.store = store;
        this.tracker = tracker;
        this.callbacks = callbacks;
        this.context = context;
        this.versionInfo = versionInfo;
        this.config = config;
        this.reporter = reporter;
        this.started = started;
        this.ended = ended;
        this.version = version;
    }
}
