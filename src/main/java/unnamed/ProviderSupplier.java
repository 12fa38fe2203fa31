/*
 * Builds one value per get call from the object its provider returns, choosing the shape by kind:
 * a listener bound to one of three shared contexts, a set holding such a listener, or a task or
 * observer wrapping the object. Each call asks the provider again. The object is cast to the type
 * its kind expects, so a provider of another type fails with ClassCastException.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.ads.internal.client.zzba;

import java.util.Collections;
import java.util.Set;

public final class ProviderSupplier implements AdValueSource {
    public final ProviderBase provider;
    /**
     * Selects the branch of get; values 0 to 28 have their own cases, and every other value,
     * negative ones included, takes the default, which builds a MessageObserver listener like
     * kinds 23 to 28.
     */
    public final int kind;

    public ProviderSupplier(ProviderBase provider, int kind) {
        this.kind = kind;
        this.provider = provider;
    }

    public ProviderSupplier(AppListLoader groupFactory, ProviderBase provider, int kind) {
        this.kind = kind;
        this.provider = provider;
    }

    @Override
    public final Object get() {
        int kind = this.kind;
        ProviderBase provider = this.provider;
        switch (kind) {
            case 0: {
                ReportSender sender = (ReportSender) provider.get();
                // The set holds a listener for the report sender only while the flag read through
                // zzba.zzc() for REPORT_SENDER_ENABLED is true; otherwise it is the shared empty
                // set, so callers get no members and no listener.
                AppContextHolder context = AppGlobals.DEFAULT_CONTEXT;
                BundleUtils.requireNonNull(context);
                ConfigKey key = Flags.REPORT_SENDER_ENABLED;
                Set set;
                if ((Boolean) zzba.zzc().a(key)) {
                    set = Collections.singleton(new BoundListener(sender, context));
                } else {
                    set = Collections.EMPTY_SET;
                }
                // Checked after the choice, so both the singleton and the empty set pass through
                // the same null check.
                BundleUtils.requireNonNull(set);
                return set;
            }
            case 1:
                // Kinds 1 to 4 wrap the provided object in a task or updater without binding it to
                // a context; of these, only kind 3 also passes DEFAULT_CONTEXT.
                return new SignalCollectTask((SignalSource) provider.get());
            case 2:
                return new SignalUpdater((SignalSource) provider.get());
            case 3: {
                ParamSource source = (ParamSource) provider.get();
                AppContextHolder context = AppGlobals.DEFAULT_CONTEXT;
                BundleUtils.requireNonNull(context);
                return new ParamTask(source, context);
            }
            case 4:
                return new ContextInfoTask((Context) provider.get());
            case 5: {
                // Kinds 5, 20 and 21 return the listener inside a SingleItemSet, while 6 and 9 put
                // the same kind of listener in Collections.singleton, an immutable one-element
                // set.
                StateObserver observer = (StateObserver) provider.get();
                BoundListener listener = new BoundListener(observer, AppGlobals.SHARED_CONTEXT);
                int size = ItemSet.sizeHint;
                return new SingleItemSet(listener);
            }
            case 6: {
                StateObserver observer = (StateObserver) provider.get();
                Set singleton = Collections.singleton(new BoundListener(observer, AppGlobals.SHARED_CONTEXT));
                BundleUtils.requireNonNull(singleton);
                return singleton;
            }
            case 7:
                // Kinds 7 and 8 are the only ones bound to LOCAL_CONTEXT; they produce identical
                // listeners from a StatusObserver.
                return new BoundListener((StatusObserver) provider.get(), AppGlobals.LOCAL_CONTEXT);
            case 8:
                return new BoundListener((StatusObserver) provider.get(), AppGlobals.LOCAL_CONTEXT);
            case 9: {
                StateObserver observer = (StateObserver) provider.get();
                Set singleton = Collections.singleton(new BoundListener(observer, AppGlobals.SHARED_CONTEXT));
                BundleUtils.requireNonNull(singleton);
                return singleton;
            }
            case 10: {
                // Kinds 10, 12, 13 and 22 to 28 bind their observer to DEFAULT_CONTEXT and differ
                // only in the observer type the provider must return.
                EventObserver observer = (EventObserver) provider.get();
                AppContextHolder context = AppGlobals.DEFAULT_CONTEXT;
                BundleUtils.requireNonNull(context);
                return new BoundListener(observer, context);
            }
            case 11:
                // Kind 11 wraps a ResultSource in a ResultObserver with no context.
                return new ResultObserver((ResultSource) provider.get());
            case 12: {
                ProgressObserver observer = (ProgressObserver) provider.get();
                AppContextHolder context = AppGlobals.DEFAULT_CONTEXT;
                BundleUtils.requireNonNull(context);
                return new BoundListener(observer, context);
            }
            case 13: {
                ProgressObserver observer = (ProgressObserver) provider.get();
                AppContextHolder context = AppGlobals.DEFAULT_CONTEXT;
                BundleUtils.requireNonNull(context);
                return new BoundListener(observer, context);
            }
            case 14:
                // Kinds 14 to 19 share one shape: a SessionObserver bound to SHARED_CONTEXT.
                return new BoundListener((SessionObserver) provider.get(), AppGlobals.SHARED_CONTEXT);
            case 15:
                return new BoundListener((SessionObserver) provider.get(), AppGlobals.SHARED_CONTEXT);
            case 16:
                return new BoundListener((SessionObserver) provider.get(), AppGlobals.SHARED_CONTEXT);
            case 17:
                return new BoundListener((SessionObserver) provider.get(), AppGlobals.SHARED_CONTEXT);
            case 18:
                return new BoundListener((SessionObserver) provider.get(), AppGlobals.SHARED_CONTEXT);
            case 19:
                return new BoundListener((SessionObserver) provider.get(), AppGlobals.SHARED_CONTEXT);
            case 20: {
                UpdateObserver observer = (UpdateObserver) provider.get();
                BoundListener listener = new BoundListener(observer, AppGlobals.SHARED_CONTEXT);
                int size = ItemSet.sizeHint;
                return new SingleItemSet(listener);
            }
            case 21: {
                UpdateObserver observer = (UpdateObserver) provider.get();
                BoundListener listener = new BoundListener(observer, AppGlobals.SHARED_CONTEXT);
                int size = ItemSet.sizeHint;
                return new SingleItemSet(listener);
            }
            case 22: {
                ChangeObserver observer = (ChangeObserver) provider.get();
                AppContextHolder context = AppGlobals.DEFAULT_CONTEXT;
                BundleUtils.requireNonNull(context);
                return new BoundListener(observer, context);
            }
            case 23: {
                MessageObserver observer = (MessageObserver) provider.get();
                AppContextHolder context = AppGlobals.DEFAULT_CONTEXT;
                BundleUtils.requireNonNull(context);
                return new BoundListener(observer, context);
            }
            case 24: {
                MessageObserver observer = (MessageObserver) provider.get();
                AppContextHolder context = AppGlobals.DEFAULT_CONTEXT;
                BundleUtils.requireNonNull(context);
                return new BoundListener(observer, context);
            }
            case 25: {
                MessageObserver observer = (MessageObserver) provider.get();
                AppContextHolder context = AppGlobals.DEFAULT_CONTEXT;
                BundleUtils.requireNonNull(context);
                return new BoundListener(observer, context);
            }
            case 26: {
                MessageObserver observer = (MessageObserver) provider.get();
                AppContextHolder context = AppGlobals.DEFAULT_CONTEXT;
                BundleUtils.requireNonNull(context);
                return new BoundListener(observer, context);
            }
            case 27: {
                MessageObserver observer = (MessageObserver) provider.get();
                AppContextHolder context = AppGlobals.DEFAULT_CONTEXT;
                BundleUtils.requireNonNull(context);
                return new BoundListener(observer, context);
            }
            case 28: {
                MessageObserver observer = (MessageObserver) provider.get();
                AppContextHolder context = AppGlobals.DEFAULT_CONTEXT;
                BundleUtils.requireNonNull(context);
                return new BoundListener(observer, context);
            }
            default: {
                // Any kind not matched above lands here, so an unknown kind still builds a
                // MessageObserver listener instead of failing.
                MessageObserver observer = (MessageObserver) provider.get();
                AppContextHolder context = AppGlobals.DEFAULT_CONTEXT;
                BundleUtils.requireNonNull(context);
                return new BoundListener(observer, context);
            }
        }
    }
}
