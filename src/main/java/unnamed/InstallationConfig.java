/*
 * Holds the Android context of an installation and a deleted flag, and fails any work through
 * ensureActive once that flag is set.
 */
package unnamed;

import android.content.Context;

/** The app an installation belongs to; using it after deletion fails. */
public class InstallationConfig {
    public final Context context;
    public boolean deleted;

    public InstallationConfig(Context context) {
        this.context = context;
    }

    /**
     * Throws IllegalStateException whenever deleted is true, and nothing in this class clears the
     * flag, so once it is set every later call fails.
     */
    public void ensureActive() {
        if (deleted) {
            throw new IllegalStateException("FirebaseApp was deleted");
        }
    }
}
