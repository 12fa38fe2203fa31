/*
 * Keeps one list per activity of the app's own dialogs showing on it, so a caller can hold back a
 * non-urgent dialog while another is open. of() creates each list on first use in a weak map, so
 * an activity's entry can go once the activity is no longer referenced elsewhere.
 */
package unnamed;

import android.app.Activity;

import java.util.ArrayList;
import java.util.WeakHashMap;

/**
 * The app's own dialogs open on an activity (restriction, offline, check-in). A dialog that is
 * not urgent waits while this list is not empty, so dialogs don't stack.
 */
public final class PendingDialogs {
    public static final WeakHashMap<Activity, PendingDialogs> byActivity = new WeakHashMap<>();

    public final ArrayList<Object> open = new ArrayList<>();

    /**
     * Synchronized on the class, so two threads asking for the same activity get the same list.
     */
    public static synchronized PendingDialogs of(Activity activity) {
        PendingDialogs d = byActivity.get(activity);
        if (d == null) {
            d = new PendingDialogs();
            byActivity.put(activity, d);
        }
        return d;
    }

    public void add(Object dialog) {
        // Duplicates are skipped, so one remove() always clears the dialog's only entry.
        if (!open.contains(dialog)) open.add(dialog);
    }

    public void remove(Object dialog) {
        open.remove(dialog);
    }

    public boolean isEmpty() {
        return open.isEmpty();
    }
}
