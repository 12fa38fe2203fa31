/*
 * Supplies objects by a numeric type, one switch branch per kind, with anything from 23 up or
 * negative going to the default. Most branches build a new instance on every get call. Types 10,
 * 12, 13 and 14 instead return shared values from AppGlobals after requireProvided checks they are
 * present, and 10 and 14 return the same executor.
 */
package unnamed;

import com.google.android.gms.ads.internal.util.zze;
import com.google.android.gms.ads.internal.zzt;

import java.security.GeneralSecurityException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ServiceFactory2 implements AdValueSource {

    public final int type;

    public ServiceFactory2(int type) {
        this.type = type;
    }

    @Override
    public final Object get() {
        switch (this.type) {
            case 0: {
                AppContextHolder appContext = AppGlobals.appContext;
                // Branches 0 to 2 build adapter factories over the shared app context, differing
                // only in the second argument: 1, 2 or 5.
                ProvisionChecks.requireProvided(appContext);
                return new AdapterFactory(appContext, 1);
            }
            case 1: {
                AppContextHolder appContext = AppGlobals.appContext;
                ProvisionChecks.requireProvided(appContext);
                return new AdapterFactory(appContext, 2);
            }
            case 2: {
                AppContextHolder appContext = AppGlobals.appContext;
                ProvisionChecks.requireProvided(appContext);
                return new AdapterFactory(appContext, 5);
            }
            case 3:
                return new RequestComponent();
            case 4:
                return new ResponseComponent();
            case 5: {
                AeadHolder aeadHolder = new AeadHolder();
                try {
                    // A registration failure is logged and reported, and the holder is still
                    // returned, so callers get an object either way.
                    AeadRegistration.register();
                } catch (GeneralSecurityException e) {
                    zze.zza("Failed to Configure Aead. ".concat(e.toString()));
                    zzt.zzh().d("CryptoUtils.registerAead", e);
                }
                return aeadHolder;
            }
            case 6:
                return new ConfigComponent();
            case 7:
                return EmptyPolicy.INSTANCE;
            case 8: {
                ConfigHolder configHolder = new ConfigHolder();
                // The config is set to null on purpose, so a holder from this branch starts with
                // no configuration.
                configHolder.config = null;
                return configHolder;
            }
            case 9:
                return new SignalRegistryComponent();
            case 10: {
                AppContextHolder executor = AppGlobals.executor;
                ProvisionChecks.requireProvided(executor);
                return executor;
            }
            case 11: {
                // One worker thread with an unbounded queue, so tasks run one at a time in order.
                // Because the core thread may time out, it ends after 60 idle seconds and is
                // started again by the next task.
                ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(1, 1, 60, TimeUnit.SECONDS, new LinkedBlockingQueue(), new ThreadFactoryImpl());
                threadPoolExecutor.allowCoreThreadTimeOut(true);
                // The unconfigurable wrapper stops callers from casting back to ThreadPoolExecutor
                // to resize the pool.
                ExecutorService unconfigurableExecutorService = Executors.unconfigurableExecutorService(threadPoolExecutor);
                // Returns the service as is if it is already the app's safe type, and otherwise
                // wraps it. Scheduled services get the scheduled wrapper and all others the plain
                // decorator.
                return unconfigurableExecutorService instanceof SafeExecutorService ? (SafeExecutorService) unconfigurableExecutorService : unconfigurableExecutorService instanceof ScheduledExecutorService ? new ScheduledExecutorWrapper((ScheduledExecutorService) unconfigurableExecutorService) : new ExecutorDecorator(unconfigurableExecutorService);
            }
            case 12: {
                AppContextHolder appContext = AppGlobals.appContext;
                ProvisionChecks.requireProvided(appContext);
                return appContext;
            }
            case 13: {
                ScheduledExecutorWrapper scheduledExecutor = AppGlobals.scheduledExecutor;
                ProvisionChecks.requireProvided(scheduledExecutor);
                return scheduledExecutor;
            }
            case 14: {
                AppContextHolder executor = AppGlobals.executor;
                ProvisionChecks.requireProvided(executor);
                return executor;
            }
            case 15:
                return new IntBox(2);
            case 16:
                return new RegistryComponent();
            case 17:
                return new CatalogComponent();
            case 18:
                return new ValidatorComponent();
            case 19:
                return new ParserComponent();
            case 20:
                return new SerializerComponent();
            case 21:
                return new ConverterComponent();
            case 22:
                return new FormatterComponent();
            default:
                return new ResolverComponent();
        }
    }
}
