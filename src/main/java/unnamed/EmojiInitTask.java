/*
 * Holds a context for the background emoji font load.
 */
package unnamed;

import android.content.Context;

/** Loads the emoji font in the background when the app starts (TaskRunnable2 kind 3 does the work). */
public final class EmojiInitTask {
    public final Context context;

    public EmojiInitTask(Context context) {
        // Keeps the application context rather than whatever Context was passed in, such as an
        // activity.
        this.context = context.getApplicationContext();
    }
}
