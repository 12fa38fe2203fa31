/*
 * Builds one of three objects on each zzb() call, picked by a kind that depends on which
 * constructor ran: kind 0 builds a th3, kind 1 a pe4, and kind 2 a uk4. The three constructors
 * differ only in the static types and order of their parameters, so Java overload resolution
 * decides the kind. The constructors store nc5 and pc5 arguments in fields typed sc5, so both
 * types are assignable to sc5.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public final class DependencyFactory implements oc5 {

    public final int kind;
    public final nc5 sessionProvider;
    public final nc5 prefsProvider;
    public final sc5 executorProvider;
    public final nc5 storeProvider;
    public final sc5 clockProvider;

    /**
     * All five parameters are nc5, and their order matches the field order, giving kind 0.
     */
    public DependencyFactory(nc5 sessionProvider, nc5 prefsProvider, nc5 executorProvider, nc5 storeProvider, nc5 clockProvider) {
        this.kind = 0;
        this.sessionProvider = sessionProvider;
        this.prefsProvider = prefsProvider;
        this.executorProvider = executorProvider;
        this.storeProvider = storeProvider;
        this.clockProvider = clockProvider;
    }

    /**
     * The pc5 in the fourth slot picks this overload and kind 2; storeProvider comes before
     * executorProvider here.
     */
    public DependencyFactory(nc5 sessionProvider, nc5 prefsProvider, nc5 storeProvider, pc5 executorProvider, nc5 clockProvider) {
        this.kind = 2;
        this.sessionProvider = sessionProvider;
        this.prefsProvider = prefsProvider;
        this.storeProvider = storeProvider;
        this.executorProvider = executorProvider;
        this.clockProvider = clockProvider;
    }

    /**
     * pc5 in the first and fourth slots gives kind 1; the fourth argument becomes clockProvider
     * and the fifth storeProvider, unlike the other overloads.
     */
    public DependencyFactory(pc5 executorProvider, nc5 sessionProvider, nc5 prefsProvider, pc5 clockProvider, nc5 storeProvider) {
        this.kind = 1;
        this.executorProvider = executorProvider;
        this.sessionProvider = sessionProvider;
        this.prefsProvider = prefsProvider;
        this.storeProvider = storeProvider;
        this.clockProvider = clockProvider;
    }

    @Override
    public final Object zzb() {
        int kind = this.kind;
        sc5 clockProvider = this.clockProvider;
        sc5 executorProvider = this.executorProvider;
        nc5 storeProvider = this.storeProvider;
        nc5 prefsProvider = this.prefsProvider;
        nc5 sessionProvider = this.sessionProvider;
        // Every branch calls its providers in the same field order: session, prefs, executor,
        // store, clock. The default branch is the exception for store, which is passed as a
        // wrapper.
        switch (kind) {
            case 0: {
                s23 session = (s23) sessionProvider.zzb();
                ph3 prefs = (ph3) prefsProvider.zzb();
                Executor executor = (Executor) executorProvider.zzb();
                oh3 store = (oh3) storeProvider.zzb();
                jk clock = (jk) clockProvider.zzb();
                return new th3(session, prefs, executor, store, clock);
            }
            case 1: {
                // For kind 1 the provider stored as executorProvider yields a Context, and
                // clockProvider yields an hg4. Only the result of that hg4's i0() reaches pe4.
                Context context = (Context) executorProvider.zzb();
                qe4 session = (qe4) sessionProvider.zzb();
                id4 prefs = (id4) prefsProvider.zzb();
                hd4 store = (hd4) storeProvider.zzb();
                hg4 clock = (hg4) clockProvider.zzb();
                return new pe4(context, session, prefs, store, clock.i0());
            }
            default: {
                dh4 first = (dh4) sessionProvider.zzb();
                dh4 second = (dh4) prefsProvider.zzb();
                // The default branch hands uk4 the result of nc5.b(storeProvider) instead of
                // calling storeProvider.zzb(), so no store value is produced while the object is
                // built.
                ic5 lazyStore = nc5.b(storeProvider);
                ExecutorService executorService = (ExecutorService) executorProvider.zzb();
                ql4 clock = (ql4) clockProvider.zzb();
                return new uk4(first, second, lazyStore, executorService, clock);
            }
        }
    }
}
