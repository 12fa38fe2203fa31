/*
 * Builds one of two objects from four injected providers, chosen by the index given at
 * construction. Index 0 builds a SignalFeature, and any other index builds a ScheduledService.
 * Each call to get asks the providers again and creates a new object.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.Executor;

public final class IndexedServiceProvider implements AdValueSource {
    public final ProviderBase configProvider;
    public final Provider3 contextProvider;
    public final Provider3 executorProvider;
    public final int index;
    public final Provider3 keyProvider;

    public IndexedServiceProvider(ProviderBase configProvider2, ProviderBase configProvider3, ProviderBase configProvider4, Object obj, int index2) {
        this.index = index2;
        this.configProvider = configProvider2;
        this.executorProvider = configProvider3;
        this.contextProvider = configProvider4;
        // The cast throws ClassCastException if obj is not a Provider3.
        this.keyProvider = (Provider3) obj;
    }

    @Override // unnamed.AdValueSource
    public final Object get() {
        int i = this.index;
        Provider3 provider3 = this.keyProvider;
        Provider3 provider32 = this.contextProvider;
        ProviderBase configProvider2 = this.configProvider;
        Provider3 provider33 = this.executorProvider;
        // Field names do not match every case. In the default branch, executorProvider supplies a
        // Scheduler, keyProvider supplies a ScheduleSource, and configProvider is passed as a
        // handle rather than read.
        switch (i) {
            case 0: {
                SignalInfo signalInfo = (SignalInfo) configProvider2.get();
                Executor executor = (Executor) provider33.get();
                Context context = (Context) provider32.get();
                FeatureOptions options = (FeatureOptions) provider3.get();
                // The SignalLoader gets the context and the signal info, while the executor and
                // the options go to the feature itself.
                return new SignalFeature(executor, new SignalLoader(context, signalInfo), options);
            }
            default: {
                ProviderHandle handle = ProviderBase.handleOf(configProvider2);
                Scheduler scheduler = (Scheduler) provider33.get();
                // Resolved but not used for this variant.
                Dependency dependency = (Dependency) provider32.get();
                ScheduleSource configSource = (ScheduleSource) provider3.get();
                return new ScheduledService(handle, scheduler, configSource.getConfig().getValue());
            }
        }
    }
}
