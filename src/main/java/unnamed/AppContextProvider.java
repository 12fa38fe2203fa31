/*
 * Hands one Context to both injection and ContextSource callers, fixed at construction.
 */
package unnamed;

import android.content.Context;

/** A dependency-injection provider of the application context. */
public final class AppContextProvider implements Provider3, ContextSource {
    public final Context context;

    public AppContextProvider(Context context) {
        // Uses the application context when there is one, else the context passed in.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public Context getContext() {
        return context;
    }

    @Override
    public Object get() {
        return context;
    }
}
