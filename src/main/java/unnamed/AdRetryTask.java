package unnamed;

/**
 * Retries a load: of a preloaded ad request, or of a mediated ad through its load action once the
 * adapter is ready.
 */
public final class AdRetryTask implements Runnable {
    public final AdRequest request;
    public final AdLoadAction action;
    public final LoadedEvent loadedEvent;
    public final MediationRequestInfo requestInfo;
    public final AdResult result;
    public final int kind;
    public final boolean ran;

    public AdRetryTask(AdRequest request, int kind) {
        this.request = request;
        this.kind = kind;
        this.action = null;
        this.loadedEvent = null;
        this.requestInfo = null;
        this.result = null;
        this.ran = false;
    }

    public AdRetryTask(AdLoadAction action, LoadedEvent loadedEvent, MediationRequestInfo requestInfo, AdResult result,
            int kind, boolean ran) {
        this.request = null;
        this.action = action;
        this.loadedEvent = loadedEvent;
        this.requestInfo = requestInfo;
        this.result = result;
        this.kind = kind;
        this.ran = ran;
    }

    @Override
    public void run() {
        if (request != null) {
            request.dispatch();
        } else {
            AdLoadAction.loadFromAdapter(loadedEvent, requestInfo, result);
        }
    }
}
