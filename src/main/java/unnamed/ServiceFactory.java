/*
 * Factory whose get() builds one of seven object graphs, chosen by the kind value that each of the
 * seven constructors sets to a distinct number from 0 to 6. Every constructor stores its eight
 * dependencies into the dependency0 to dependency7 slots in its own order, and the matching get()
 * case reads the slots back and casts each one to the type that case expects, so the meaning of a
 * slot depends on kind. Each get() call constructs a new top-level object.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.ads.nonagon.devicetier.DeviceTierManager;

import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

public final class ServiceFactory implements Factory {
    // Selects which object get() builds; set by each constructor.
    public final int kind;
    /**
     * Only slot 0 is typed CachedProvider; the others take any Provider, which lets constructor
     * arguments such as ContextModule or InstanceFactory be stored in them.
     */
    public final CachedProvider dependency0;
    public final Provider dependency1;
    public final Provider dependency2;
    public final Provider dependency3;
    public final Provider dependency4;
    public final Provider dependency5;
    public final Provider dependency6;
    public final Provider dependency7;

    public ServiceFactory(CachedProvider connectivityManager, CachedProvider settingsService, CachedProvider eventService,
              CachedProvider audioService, CachedProvider serviceInfo, AdTimingModule deviceInfo,
              AdTimingModule profileInfo, CachedProvider requestInfo) {
        // Kind 1 keeps its arguments in parameter order, slot 0 through slot 7, and get() passes
        // them to AdLoadPipeline in that same order.
        kind = 1;
        dependency0 = connectivityManager;
        dependency1 = settingsService;
        dependency2 = eventService;
        dependency3 = audioService;
        dependency4 = serviceInfo;
        dependency5 = deviceInfo;
        dependency6 = profileInfo;
        dependency7 = requestInfo;
    }

    public ServiceFactory(CachedProvider versionInfo, CachedProvider deviceInfo, CachedProvider featureConfig,
              ContextModule appInfo, VersionInfoModule debugFlag, CachedProvider timestamp,
              CachedProvider premiumStatus, StringFactory serviceVersion) {
        // Kind 3 interleaves slots: deviceInfo goes to slot 2 and appInfo to slot 1, matching case
        // 3, which reads slot 1 as a ContextModule and slot 2 through get().
        kind = 3;
        dependency0 = versionInfo;
        dependency2 = deviceInfo;
        dependency4 = featureConfig;
        dependency1 = appInfo;
        dependency3 = debugFlag;
        dependency5 = timestamp;
        dependency6 = premiumStatus;
        dependency7 = serviceVersion;
    }

    public ServiceFactory(InstanceFactory adSize, CachedProvider adService, InstanceFactory adUnitId,
              CachedProvider deviceInfo, CachedProvider networkInfo, VersionInfoModule debugFlag,
              CachedProvider currentTime, CachedProvider requestInfo) {
        // Kind 5 reads slots 3 and 5 through their instance fields rather than get(), casting the
        // first to String and the second to Context.
        kind = 5;
        dependency3 = adSize;
        dependency0 = adService;
        dependency5 = adUnitId;
        dependency6 = deviceInfo;
        dependency7 = networkInfo;
        dependency2 = debugFlag;
        dependency4 = currentTime;
        dependency1 = requestInfo;
    }

    public ServiceFactory(AdUtilFactory context, ExecutorModule lifecycleOwner, Provider handler, RequestStateModule listener,
              Factory adapter, Factory viewModel, CachedProvider factory, CachedProvider error) {
        // Kind 0 is built by createInstance, which reads slot 2 as an AdUtilFactory, slot 3 as an
        // ExecutorModule and slot 5 as a RequestStateModule, as the parameter types here allow.
        kind = 0;
        dependency2 = context;
        dependency3 = lifecycleOwner;
        dependency4 = handler;
        dependency5 = listener;
        dependency6 = adapter;
        dependency7 = viewModel;
        dependency1 = factory;
        dependency0 = error;
    }

    public ServiceFactory(Provider webView, Provider scriptHandler, Provider jsInjector,
              CachedProvider cookieManager, ExecutorModule lifecycleOwner, CachedProvider clickListener,
              Provider analyticsLogger, Provider inAppBrowser) {
        // Kind 4 casts slot 2 to ScheduledExecutorService and slot 0 to Context when get() runs,
        // so the providers passed as webView and cookieManager must yield those types.
        kind = 4;
        dependency2 = webView;
        dependency4 = scriptHandler;
        dependency1 = jsInjector;
        dependency0 = cookieManager;
        dependency3 = lifecycleOwner;
        dependency5 = clickListener;
        dependency6 = analyticsLogger;
        dependency7 = inAppBrowser;
    }

    public ServiceFactory(ContextModule facebookConfig, VersionInfoModule version, CachedProvider adManager,
              CachedProvider debugFlag, PreloadModule overlayService, CachedProvider settingsService,
              CachedProvider prefsService, PreloadSignalsModule premiumStatus) {
        // Kind 6 has no case of its own and is built by the default branch of get() as a
        // PreloadManager.
        kind = 6;
        dependency2 = facebookConfig;
        dependency4 = version;
        dependency0 = adManager;
        dependency1 = debugFlag;
        dependency3 = overlayService;
        dependency5 = settingsService;
        dependency6 = prefsService;
        dependency7 = premiumStatus;
    }

    public ServiceFactory(ContextModule context, CachedProvider playerService, SignalConfigFactory configService,
              ExecutorModule lifecycleOwner, CachedProvider halfInterstitial, Provider config,
              CachedProvider observer, CachedProvider appService) {
        // Kind 2 later casts slots 0 and 5 to String and slot 7 to DeviceTierManager.
        kind = 2;
        dependency2 = context;
        dependency4 = playerService;
        dependency1 = configService;
        dependency3 = lifecycleOwner;
        dependency0 = halfInterstitial;
        dependency5 = config;
        dependency6 = observer;
        dependency7 = appService;
    }

    public RequestHandler createInstance() {
        SerialRunner runner = TaskRunners.DEFAULT;
        // The shared default runner goes through Checks.ensureNotNull before the handler is built;
        // case 4 repeats the same step.
        Checks.ensureNotNull(runner);
        // Slots are read in the order 2, 3, 4, 5, 6, 7, 1, then the runner and slot 0, because
        // Java evaluates arguments from left to right.
        return new RequestHandler(((AdUtilFactory) dependency2).get(),
                ((ExecutorModule) dependency3).executor(), (RequestStore) dependency4.get(),
                ((RequestStateModule) dependency5).state(), (RequestListener) dependency6.get(),
                (ResponseListener) dependency7.get(),
                (Executor) dependency1.get(),
                runner,
                (RequestConfig) dependency0.get());
    }

    @Override
    public final Object get() {
        // The cases mirror the constructors, so changing one constructor's slot assignments
        // requires the same change in its case.
        switch (kind) {
            case 0:
                return createInstance();
            case 1:
                return new AdLoadPipeline((AdRequestSource) dependency0.get(), (AdResponseParser) dependency1.get(),
                        (AdRenderer) dependency2.get(), (AdEventTracker) dependency3.get(),
                        (AdCache) dependency4.get(), ((AdTimingModule) dependency5).timer(),
                        ((AdTimingModule) dependency6).component.clock(), (AdListenerRegistry) dependency7.get());
            case 2:
                return new DeviceSignalSource(
                        ((ContextModule) dependency2).context(),
                        (SignalCache) dependency4.get(),
                        ((SignalConfigFactory) dependency1).get(),
                        ((ExecutorModule) dependency3).executor(),
                        (String) dependency0.get(),
                        (String) dependency5.get(),
                        (FlagStore) dependency6.get(),
                        (DeviceTierManager) dependency7.get());
            case 3:
                // Each AdSessionManager gets two new Counter objects of its own.
                return new AdSessionManager((SessionStore) dependency0.get(), (SessionTracker) dependency2.get(),
                        (SessionCallbacks) dependency4.get(), ((ContextModule) dependency1).context(),
                        ((VersionInfoModule) dependency3).versionInfo(), (SessionConfig) dependency5.get(),
                        (SessionReporter) dependency6.get(), new Counter(), new Counter(),
                        ((StringFactory) dependency7).get());
            case 4: {
                SerialRunner runner = TaskRunners.DEFAULT;
                Checks.ensureNotNull(runner);
                return new ScheduledTaskManager(runner, (ScheduledExecutorService) dependency2.get(),
                        (String) dependency4.get(), (ScheduledTaskQueue) dependency1.get(),
                        (Context) dependency0.get(), ((ExecutorModule) dependency3).executor(),
                        (TaskPolicy) dependency5.get(), (TaskMetrics) dependency6.get(),
                        (ScheduledTaskLogger) dependency7.get());
            }
            case 5:
                return new AdClient(
                        (String) ((InstanceFactory) dependency3).instance,
                        (AdClientConfig) dependency0.get(),
                        (Context) ((InstanceFactory) dependency5).instance,
                        (AdClientStore) dependency6.get(),
                        (AdClientReporter) dependency7.get(),
                        ((VersionInfoModule) dependency2).versionInfo(),
                        (FlagStore) dependency4.get(),
                        (AdClientCallbacks) dependency1.get());
            default:
                // The preload queue is built from the current value of the preload module's source
                // on each get() call.
                return new PreloadManager(((ContextModule) dependency2).context(),
                        ((VersionInfoModule) dependency4).versionInfo(), (ScheduledExecutorService) dependency0.get(),
                        (PreloadStore) dependency1.get(), PreloadQueue.of(((PreloadModule) dependency3).source.value()),
                        (PreloadOptions) dependency5.get(), (PreloadTracker) dependency6.get(),
                        ((PreloadSignalsModule) dependency7).signals());
        }
    }
}
