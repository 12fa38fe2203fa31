/*
 * Builds one of two objects on each zzb() call, picked by the kind fixed at construction: kind 0
 * gives a th4, and any other kind gives a jl4. Both branches read the same five provider fields,
 * but the roles differ by branch, so each field name fits only kind 0. The pc5 providers are read
 * directly from their field a, while the nc5 providers are asked for a value through zzb() on
 * every call.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.ExecutorService;

public final class ComponentFactory implements oc5 {

    public final int kind;
    public final pc5 contextProvider;
    public final nc5 queueProvider;
    public final nc5 listProvider;
    public final pc5 executorProvider;
    public final nc5 serviceProvider;

    public ComponentFactory(pc5 contextProvider, nc5 queueProvider, nc5 listProvider, pc5 executorProvider, nc5 serviceProvider, int kind) {
        this.kind = kind;
        this.contextProvider = contextProvider;
        this.queueProvider = queueProvider;
        this.listProvider = listProvider;
        this.executorProvider = executorProvider;
        this.serviceProvider = serviceProvider;
    }

    @Override
    public final Object zzb() {
        int kind = this.kind;
        nc5 serviceProvider = this.serviceProvider;
        pc5 executorProvider = this.executorProvider;
        nc5 listProvider = this.listProvider;
        nc5 queueProvider = this.queueProvider;
        pc5 contextProvider = this.contextProvider;
        // Any kind other than 0, negative values included, falls to the default branch. Every cast
        // below throws ClassCastException if a provider yields a different type.
        switch (kind) {
            case 0: {
                hg4 config = (hg4) contextProvider.a;
                Object queue = queueProvider.zzb();
                lh4 list = (lh4) listProvider.zzb();
                ExecutorService executorService = (ExecutorService) executorProvider.a;
                ql4 service = (ql4) serviceProvider.zzb();
                return new th4(config, (sh4) queue, list, executorService, service);
            }
            default: {
                Context context = (Context) contextProvider.a;
                ql4 queue = (ql4) queueProvider.zzb();
                ts4 list = (ts4) listProvider.zzb();
                // In this branch the field named executorProvider supplies the hg4 and
                // contextProvider supplies the Context, which is the reverse of kind 0's
                // arrangement.
                hg4 config = (hg4) executorProvider.a;
                xg4 service = (xg4) serviceProvider.zzb();
                return new jl4(context, queue, list, config, service);
            }
        }
    }
}
