package unnamed;

import android.content.Context;

/** Provides the application context. */
public final class ContextModule implements Provider {
    public final Context appContext;

    public ContextModule(Context appContext) {
        this.appContext = appContext;
    }

    public Context context() {
        return appContext;
    }
    
    @Override
    public Object get() {
        return appContext;
    }
}
