/*
 * Holds one request together with its scheduler, options and filter, one AdLoadTask, and a
 * ComponentSupplier per ad format whose constructor reference builds that format lazily.
 * createTask returns the same task on every call. build completes that task's result with the
 * request and returns the request, so anyone holding the task sees the request once build runs.
 */
package unnamed;

import java.util.concurrent.ScheduledExecutorService;

/**
 * Builds a mediated ad from its request: the task that loads it and, lazily, the parameters and
 * the factory of each format.
 */
public final class AdBuilder {
    public final ScheduledExecutorService scheduler;
    public final Object options;
    public final MediationRequest request;
    public final EmptySetFilter filter;
    public final AdLoadTask task = new AdLoadTask();
    public final ComponentSupplier ctorSupplier = new ComponentSupplier(AdParams::new);
    public final ComponentSupplier bannerSupplier = new ComponentSupplier(BannerFactory::new);
    public final ComponentSupplier interstitialSupplier = new ComponentSupplier(InterstitialFactory::new);
    public final ComponentSupplier rewardedSupplier = new ComponentSupplier(RewardedFactory::new);
    public final ComponentSupplier nativeSupplier = new ComponentSupplier(NativeFactory::new);

    public AdBuilder(ScheduledExecutorService scheduler, Object options, MediationRequest request, EmptySetFilter filter) {
        this.scheduler = scheduler;
        this.options = options;
        this.request = request;
        this.filter = filter;
    }

    public AdLoadTask createTask() {
        return task;
    }

    /** The built ad: the request it was built for. */
    public Object build() {
        // Completing before returning means the task already holds the request by the time the
        // caller gets it.
        task.result.complete(request);
        return request;
    }
}
