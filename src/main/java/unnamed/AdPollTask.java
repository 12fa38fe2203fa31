/*
 * Runnable that runs one polling pass for its owner AdRequest, which holds all the shared state,
 * so the fields only carry values fixed at construction. Depending on flags, it first clears the
 * owner's request queue on every attempt or on the first one only. It logs a "poll_ad" event when
 * both tokens are present and the pending one is newer. It then hands the owner to its
 * AdController to poll, or, without a controller, schedules an AdRetryTask or dispatches at once.
 * When retryFlag is set, it finishes the owner last.
 */
package unnamed;

import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.client.zzdx;
import com.google.android.gms.ads.internal.client.zzfp;

import java.util.concurrent.TimeUnit;

public final class AdPollTask implements Runnable {
    public final int adCount;
    public final int pollCount;
    public final AdRequest owner;
    public final TimedToken completedRequest;
    public final TimedToken pendingRequest;
    public final boolean retryFlag;
    public final int attemptNumber;
    public final long startTime;

    public AdPollTask(AdRequest owner, int attemptNumber, TimedToken pendingRequest,
               TimedToken completedRequest, long startTime, int adCount, int pollCount, boolean retryFlag) {
        this.owner = owner;
        this.attemptNumber = attemptNumber;
        this.pendingRequest = pendingRequest;
        this.completedRequest = completedRequest;
        this.startTime = startTime;
        this.adCount = adCount;
        this.pollCount = pollCount;
        this.retryFlag = retryFlag;
    }

    @Override
    public final void run() {
        AdRequest ad = owner;
        AdRequestQueue adRequestQueue = ad.requestQueue;
        ConfigKey2 queueClearFlag = Flags.QUEUE_CLEAR_ENABLED;
        if (((Boolean) zzba.zzc().getValue(queueClearFlag)).booleanValue()) {
            ConfigKey2 firstAttemptOnlyFlag = Flags.CLEAR_FIRST_ATTEMPT_ONLY;
            if (((Boolean) zzba.zzc().getValue(firstAttemptOnlyFlag)).booleanValue()) {
                // With the first-attempt-only flag on, later attempts (attemptNumber 2, 3, …) keep
                // the queue intact.
                if (this.attemptNumber == 1) adRequestQueue.clear();
            } else {
                adRequestQueue.clear();
            }
        }
        if (this.pendingRequest != null && this.completedRequest != null) {
            AdFormat format = AdFormat.getAdFormat(((zzfp) ad.requestState.get()).zzb);
            zzdx status = ad.resolveResponse(this.pendingRequest.payload);
            String requestId = (status instanceof AdResponse) ? ((AdResponse) status).requestId : null;
            // All three conditions must hold: the format must be known, the resolved response must
            // be an AdResponse with an id, and the completed token must be strictly older. For
            // example, createdAt 100 against 250 logs, but equal timestamps do not.
            if (format != null && requestId != null && this.completedRequest.createdAt < this.pendingRequest.createdAt) {
                EventLogger eventLogger = ad.eventLogger;
                AdConfig adConfig = ad.adConfig;
                String currentRequestId = ad.getRequestId();
                eventLogger.logEvent("poll_ad", "", startTime, this.adCount, this.pollCount, requestId, adConfig, currentRequestId);
            }
        }
        AdController controller = ad.adController;
        if (controller != null) {
            // With a controller present and this flag on, nothing polls or dispatches on this
            // pass.
            if (!((Boolean) zzba.zzc().getValue(Flags.SKIP_CONTROLLER_POLL)).booleanValue()) {
                controller.poll(ad);
            }
        } else {
            long retryDelay = ad.getRetryDelay();
            // A negative delay falls back to the flag's default; if that default is itself 0, the
            // request is dispatched immediately.
            if (retryDelay < 0) retryDelay = ((Long) zzba.zzc().getValue(Flags.DEFAULT_POLL_DELAY_MS)).longValue();
            // A positive delay such as 500 queues a retry 500 ms later. Zero dispatches
            // synchronously on the current thread.
            if (retryDelay > 0) {
                ad.scheduler.schedule(new AdRetryTask(ad, 0), retryDelay, TimeUnit.MILLISECONDS);
            } else {
                ad.dispatch();
            }
        }
        // Runs after whichever branch above was taken, including after a retry has only been
        // scheduled.
        if (this.retryFlag) ad.finish();
    }
}
