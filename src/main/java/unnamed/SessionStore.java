/*
 * Keeps one label and its start time in private preferences, and resets the start whenever the
 * label changes.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * When the current privileged-access session began. A new access label starts a new session; no
 * access clears it.
 */
public final class SessionStore {
    public static final String PREFS = "selderel_session";

    private SessionStore() {}

    /** The session's start in epoch milliseconds, or 0 while there is no access. */
    public static long getStartTime(Context context, String accessLabel) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (accessLabel == null) {
            // Clears only when a label is stored, which avoids a write on every call while access
            // stays absent.
            if (prefs.contains("label")) prefs.edit().clear().apply();
            return 0L;
        }
        long start = prefs.getLong("start", 0L);
        // A stored start of 0 also counts as no session; for example, label "a" with start 0 gets
        // a fresh start time.
        if (!accessLabel.equals(prefs.getString("label", null)) || start == 0L) {
            start = System.currentTimeMillis();
            // apply updates the in-memory preferences at once, so later calls read this start even
            // before the disk write ends.
            prefs.edit().putString("label", accessLabel).putLong("start", start).apply();
        }
        return start;
    }
}
