/*
 * Packs many small factories into one class: get() switches on `kind` and builds a new object on
 * each call from `source`, either from its get() value or, when cast to ContextSource, from its
 * context. Most kinds also require AppGlobals.instance to be set, and kinds 1 and 2 read flag
 * values through zzba.zzc(). Kinds 16–19 return File paths nested under the directory the source
 * supplies. Any other kind returns the source's value as is. The no-argument instance is bound
 * later through setSourceOnce.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.ads.internal.client.zzba;

import java.io.File;
import java.util.concurrent.ScheduledExecutorService;

public final class ProviderFactory2 implements AdValueSource {

    /**
     * Not final, so the no-argument instance can be bound after construction through
     * setSourceOnce.
     */
    public Provider3 source;

    public final int kind;

    public ProviderFactory2() {
        // No case handles 21, so get() takes the default branch and returns the source's value
        // once it is bound.
        this.kind = 21;
    }

    public ProviderFactory2(Provider3 provider, int kind) {
        this.kind = kind;
        this.source = provider;
    }

    // assigns the source only if none has been set yet
    public static void setSourceOnce(ProviderFactory2 singleton, Provider3 source) {
        if (singleton.source == null) {
            singleton.source = source;
            return;
        }
        // A second assignment is passed to ServiceCheckHelper.throwIllegalState instead of
        // replacing the first source.
        ServiceCheckHelper.throwIllegalState();
    }

    @Override
    public final Object get() {
        Provider3 provider = this.source;

        // No result is cached, so every call builds a new object, and for the File kinds a new
        // path.
        switch (kind) {
            case 0: {
                DataSource dataSource = (DataSource) provider.get();
                return new AdSignalProvider(dataSource, 3);
            }
            case 1: {
                AppContextHolder instance = AppGlobals.instance;
                // AppGlobals.instance must be initialized before get() is called for this kind.
                BundleUtils.requireNonNull(instance);
                AdapterFactory adapter = new AdapterFactory(instance, 0);
                ScheduledExecutorService service = (ScheduledExecutorService) provider.get();
                ConfigKey2 configKey2 = Flags.enabledKey;
                FutureSet futures;
                // When the flag is on, a TimeoutFutureSource using the interval from intervalKey
                // is wrapped in a one-element set; when it is off, ImmediateFutures.EMPTY is
                // returned.
                if ((Boolean) zzba.zzc().getValue(configKey2)) {
                    ConfigKey2 intervalKey = Flags.intervalKey;
                    long interval = ((Integer) zzba.zzc().getValue(intervalKey)).intValue();
                    TimeoutFutureSource timeoutSource = new TimeoutFutureSource(adapter, interval, service);
                    int flags = FutureSet.flags;
                    futures = new SingletonFutureSet(timeoutSource);
                } else {
                    int flags = FutureSet.flags;
                    futures = ImmediateFutures.EMPTY;
                }
                BundleUtils.requireNonNull(futures);
                return futures;
            }
            case 2: {
                AppContextHolder instance2 = AppGlobals.instance;
                BundleUtils.requireNonNull(instance2);
                AdapterFactory launcher = new AdapterFactory(instance2, 1);
                ScheduledExecutorService service2 = (ScheduledExecutorService) provider.get();
                ConfigKey2 configKey2 = Flags.timeoutKey;
                // The Integer flag value is widened to a long timeout for the TimeoutFutureSource.
                long timeout = ((Integer) zzba.zzc().getValue(configKey2)).intValue();
                return new TimeoutFutureSource(launcher, timeout, service2);
            }
            case 3: {
                // Kinds 3, 4, 7, 10 and 11 cast the source itself to ContextSource instead of
                // calling its get(). Here the context is passed before the globals, while kinds 4
                // and 10 pass the globals first.
                Context context = ((ContextSource) provider).getContext();
                AppContextHolder globals = AppGlobals.instance;
                BundleUtils.requireNonNull(globals);
                return new TimedSource(context, globals, 3);
            }
            case 4: {
                AppContextHolder instance3 = AppGlobals.instance;
                BundleUtils.requireNonNull(instance3);
                Context context4 = ((ContextSource) provider).getContext();
                return new TimedSource(instance3, context4, 4);
            }
            case 5: {
                AppContextHolder instance5 = AppGlobals.instance;
                BundleUtils.requireNonNull(instance5);
                SignalProvider signalProvider = (SignalProvider) provider.get();
                return new SignalListSource(3, instance5, signalProvider);
            }
            case 6: {
                ConfigSource configSrc = (ConfigSource) provider.get();
                return new AdSignalProvider(configSrc, 4);
            }
            case 7: {
                AppContextHolder instance7 = AppGlobals.instance;
                BundleUtils.requireNonNull(instance7);
                Context context8 = ((ContextSource) provider).getContext();
                return new AdapterFactory(context8, instance7);
            }
            case 8: {
                AppContextHolder instance6 = AppGlobals.instance;
                BundleUtils.requireNonNull(instance6);
                ListProvider listProvider = (ListProvider) provider.get();
                return new SignalListSource(4, instance6, listProvider);
            }
            case 9: {
                QueueSource queueSrc = (QueueSource) provider.get();
                return new ProxySource(queueSrc);
            }
            case 10: {
                AppContextHolder instance10 = AppGlobals.instance;
                BundleUtils.requireNonNull(instance10);
                Context context11 = ((ContextSource) provider).getContext();
                return new TimedSource(instance10, context11, 5);
            }
            case 11: {
                AppContextHolder instance9 = AppGlobals.instance;
                BundleUtils.requireNonNull(instance9);
                ((ContextSource) provider).getContext();
                return new AdapterFactory(instance9, 4);
            }
            case 12: {
                ConfigHolder configHolder = (ConfigHolder) provider.get();
                return new DataStore(configHolder);
            }
            case 13: {
                ConfigHolder configHolder = (ConfigHolder) provider.get();
                return new ConfigWrapper(configHolder);
            }
            case 14: {
                // Kinds 14 and 15 build the same kind of wrapper.
                return new SecretWrapper((SecretSource) provider.get());
            }
            case 15: {
                SecretSource secretSource = (SecretSource) provider.get();
                return new SecretWrapper(secretSource);
            }
            case 16: {
                File fileA = (File) provider.get();
                // Kind 16 nests under its own first segment; kinds 17–19 share the "ocs" segment
                // and differ only in the last name.
                File fileB = new File(fileA, "drgd");
                File fileC = new File(fileB, "pcam.jar.tmp");
                return fileC;
            }
            case 17: {
                File fileD = (File) provider.get();
                File fileE = new File(fileD, "ocs");
                File fileF = new File(fileE, "pmtd");
                return fileF;
            }
            case 18: {
                File fileD2 = (File) provider.get();
                File fileE2 = new File(fileD2, "ocs");
                File fileF2 = new File(fileE2, "pcbc");
                return fileF2;
            }
            case 19: {
                File fileD3 = (File) provider.get();
                File fileE2 = new File(fileD3, "ocs");
                File fileF2 = new File(fileE2, "pcam.jar");
                return fileF2;
            }
            case 20: {
                Scheduler scheduler = (Scheduler) provider.get();
                return new SchedulerAdapter(scheduler);
            }
            default:
                // With a bound source, its value is passed through unchanged; otherwise the helper
                // is called and null is returned.
                if (provider != null) {
                    return provider.get();
                }
                ServiceCheckHelper.throwIllegalState();
                return null;
        }
    }
}
