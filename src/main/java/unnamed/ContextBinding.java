package unnamed;

import android.content.Context;

/** A context with whether the ad services bound to it run in the app's own process. */
public final class ContextBinding {
    public final Context context;
    public final boolean remote;

    public ContextBinding(Context context, boolean remote) {
        this.context = context;
        this.remote = remote;
    }
}
