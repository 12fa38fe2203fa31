/*
 * Runnable that carries one of three deferred actions, picked by the constructor that built it. It
 * reuses the payload, target and timestamp fields for each kind. Kind 0 hands a request to the
 * player's execution buffer and notifies the logger. Kind 1 records a timed event in a session's
 * sink. Kind 2 logs a pano_ts event for an ad request.
 */
package unnamed;

import com.google.android.gms.ads.internal.client.zzdx;

public final class DeferredTask2 implements Runnable {
    /** Selects the branch taken in {@link #run()}; fixed by the constructor used. */
    public final int kind;
    public final Object payload;
    public final Object target;
    /**
     * Milliseconds value passed to the sink for kind 1 or to the event log for kind 2.
     */
    public final long timestamp;

    /**
     * Kind 0: payload is the recorder and target is the request object.
     */
    public DeferredTask2(PanelActions recorder, Object request, long durationMs) {
        this.kind = 0;
        this.payload = recorder;
        this.target = request;
        this.timestamp = durationMs;
    }

    /**
     * Kind 1: payload is the event name, target is the session and timestamp is the time.
     */
    public DeferredTask2(TimingSession session, String event, long timeMs) {
        this.kind = 1;
        this.payload = event;
        this.timestamp = timeMs;
        this.target = session;
    }

    /**
     * Kind 2: payload is the ad response and target is the ad request.
     */
    public DeferredTask2(AdRequest request, long timeMs, zzdx response) {
        this.kind = 2;
        this.timestamp = timeMs;
        this.payload = response;
        this.target = request;
    }

    @Override
    public final void run() {
        int type = this.kind;
        Object obj1 = this.payload;
        Object obj2 = this.target;
        switch (type) {
            case 0:
                PanelActions recorder = (PanelActions) obj1;
                String tag = MainThreadExecutor.TAG;
                PlayerController playerCtrl = ((PlayerHolder) recorder.controller).player;
                ExecutionBuffer buffer = playerCtrl.buffer;
                ServiceClient client = buffer.currentClient();
                ResultWrapper wrapper = new ResultWrapper();
                wrapper.data = obj2;
                // Code 26 is enqueued for the current client before the session check, so the
                // buffer receives the wrapped request even when the session has moved on.
                buffer.enqueue(client, 26, wrapper);
                // Notify listeners only when the target is still the active session.
                if (playerCtrl.session == obj2) {
                    EventLogger logger = playerCtrl.logger;
                    logger.queue(26, ListenerEvents.OUTPUT_EVENT);
                    logger.flush();
                }
                return;
            case 1:
                TimingSession timingSession = (TimingSession) obj2;
                String eventName = (String) obj1;
                long elapsed = this.timestamp;
                TimingSink sink = timingSession.sink;
                sink.add(elapsed, eventName);
                // The time entry goes in first, followed by the session's string form as a label.
                sink.addLabel(timingSession.toString());
                return;
            default:
                AdRequest request2 = (AdRequest) obj2;
                // Without a reporter the request is skipped and nothing is logged.
                if (request2.reporter != null) {
                    zzdx response = (zzdx) obj1;
                    // Only an AdResponse carries a session id, and any other response logs null.
                    String sessionId = response instanceof AdResponse
                            ? ((AdResponse) response).d : null;
                    int width = request2.getWidth();
                    int height = request2.getHeight();
                    String adType = request2.getSlotId();
                    AdConfig2 config = (AdConfig2) request2.config;
                    long tsMs = this.timestamp;
                    request2.reporter.logEvent("", "pano_ts", tsMs, width, height, sessionId, config, adType);
                }
                return;
        }
    }
}
