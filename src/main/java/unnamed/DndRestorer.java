/*
 * Restores the Do Not Disturb filter that other code saved under restore_to, then forgets it. The
 * saved value is removed only after a restore attempt that threw nothing, so a call that fails
 * leaves it for a later apply.
 */
package unnamed;

import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * Puts Do Not Disturb back to the interruption filter saved under "restore_to" in the prefs
 * "selderel_dnd", and forgets it.
 */
public final class DndRestorer {
    public final NotificationManager notificationManager;
    public final SharedPreferences prefs;

    public DndRestorer(Context context) {
        Context app = context.getApplicationContext();
        this.notificationManager = app.getSystemService(NotificationManager.class);
        this.prefs = app.getSharedPreferences("selderel_dnd", Context.MODE_PRIVATE);
    }

    public synchronized void apply() {
        // With no saved value there is nothing to restore, so the default in the next line only
        // applies when the key is present.
        if (notificationManager == null || !prefs.contains("restore_to")) return;
        int filter = prefs.getInt("restore_to", NotificationManager.INTERRUPTION_FILTER_ALL);
        try {
            // Without policy access the filter is not set, yet the saved value is still removed
            // below.
            if (notificationManager.isNotificationPolicyAccessGranted()) {
                notificationManager.setInterruptionFilter(filter);
            }
        } catch (RuntimeException e) {
            // A RuntimeException from the manager keeps restore_to for the next call.
            return;
        }
        prefs.edit().remove("restore_to").commit();
    }
}
