package unnamed;

import android.content.Context;

/** Holds the context the measurement code was activated with; null until then. */
public final class ContextHolder {
    public static final ContextHolder instance = new ContextHolder();

    public volatile Context context;

    public void setContext(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
    }
}
