package unnamed;

import android.content.Context;
import android.util.Log;

/** Reports caught exceptions of the ads code; a sampled reporter reports only some of them. */
public final class AdInstance {
    public final Context context;
    public final boolean sampled;

    public AdInstance(Context context, boolean sampled) {
        this.context = context;
        this.sampled = sampled;
    }

    public void report(String where, Throwable error) {
        Log.w("AdInstance", where, error);
    }
}
