package unnamed;

import android.content.Context;

/** Reads the package name and version of the app the ads run in. */
public final class ContextInfoTask {
    public final Context context;

    public ContextInfoTask(Context context) {
        this.context = context;
    }

    public String packageName() {
        return context.getPackageName();
    }
}
