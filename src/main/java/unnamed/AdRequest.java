package unnamed;

import com.google.android.gms.ads.internal.client.zzdx;
import com.google.android.gms.ads.internal.client.zzfp;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

/**
 * A preloaded ad request: the ads it has ready, its state, and the logger of its events. A
 * controller, when set, decides when it loads; without one it retries by itself.
 */
public final class AdRequest {
    public final AdRequestClient client;
    public final String localJsRegex;
    public final JsonSerializer serializer;
    public final RequestListener listener;
    public final AdRequestQueue requestQueue = new AdRequestQueue();
    public final AtomicReference<zzfp> requestState = new AtomicReference<>();
    public final AtomicBoolean active = new AtomicBoolean(true);
    public final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
    public EventLogger eventLogger = new EventLogger();
    /** Logs the request's events; null when they are not reported. */
    public EventLogger reporter;
    public AdConfig adConfig = new AdConfig();
    /** The request's configuration, an {@link AdConfig2}; null when it has none. */
    public Object config;
    public AdController adController;
    public String requestId;
    public long retryDelayMillis = -1;
    public int loads;

    public AdRequest(AdRequestClient client, String localJsRegex, JsonSerializer serializer, RequestListener listener) {
        this.client = client;
        this.localJsRegex = localJsRegex;
        this.serializer = serializer;
        this.listener = listener;
    }

    /** The response a pending payload stands for, or null when it is none. */
    public zzdx resolveResponse(Object payload) {
        return payload instanceof zzdx ? (zzdx) payload : null;
    }

    public String getRequestId() {
        return requestId;
    }

    /** The delay before a retry, or a negative number when the request names none. */
    public long getRetryDelay() {
        return retryDelayMillis;
    }

    /** Starts one load of the request. */
    public void dispatch() {
        if (active.get()) {
            loads++;
        }
    }

    /** Ends the request: nothing more is loaded and the ready ads are dropped. */
    public void finish() {
        active.set(false);
        requestQueue.clear();
        scheduler.shutdown();
    }

    /** The number of ads ready. */
    public int getCount() {
        return requestQueue.size();
    }

    public boolean isActive() {
        return active.get();
    }

    /** Starts the request over: no ads ready, no loads counted. */
    public void reset() {
        requestQueue.clear();
        loads = 0;
    }

    public int getWidth() {
        return adConfig.width;
    }

    public int getHeight() {
        return adConfig.height;
    }

    public String getSlotId() {
        return adConfig.adUnitId;
    }
}
