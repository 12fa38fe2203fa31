package unnamed;

import android.content.Context;

import com.google.android.gms.ads.internal.util.client.VersionInfoParcel;
import com.google.android.gms.ads.internal.zza;

import java.util.concurrent.Executor;

/** The parts an {@link AdRequestManager} is made from; each is set before the manager is built. */
public final class AdRequestManagerBuilder {
    public Context context;
    public Executor executor;
    public SignalHelper signalHelper;
    public VersionInfoParcel versionInfo;
    public zza adLoader;
    public AdGateway gateway;
    public TimeoutConfig timeouts;
    public AdSignalProvider2 listenerHub;
    public AdSettings settings;
    public WorkerPool pool;
    public EventDelegate eventSink;

    public AdRequestManager build() {
        return new AdRequestManager(this);
    }
}
