package unnamed;

import android.content.Context;

/**
 * A signal source whose value is made on an executor: the package of the context when there is
 * one, else the kind it was made for.
 */
public final class AdapterFactory implements SignalProvider {
    public final AppContextHolder executor;
    public final Context context;
    public final int kind;

    public AdapterFactory(AppContextHolder executor, int kind) {
        this.executor = executor;
        this.context = null;
        this.kind = kind;
    }

    public AdapterFactory(Context context, AppContextHolder executor) {
        this.executor = executor;
        this.context = context;
        this.kind = -1;
    }

    @Override
    public ListenableTask createFuture() {
        return executor.submit(() -> new StringResult(context != null ? context.getPackageName() : null, kind));
    }

    @Override
    public int getFutureType() {
        return kind;
    }
}
