/*
 * Gives subclasses a tracker and a dialog id, both fixed at construction. Subclasses implement
 * reportEvent, and the tracker's onDismiss receives the id of the dialog that went away.
 */
package unnamed;

import java.util.Map;

/**
 * Shows an ad dialog: tells its tracker when the dialog goes away and reports the dialog's events.
 */
public abstract class AdDialogHost {
    /** Told when a dialog goes away. */
    public interface Tracker {
        void onDismiss(String dialogId);
    }

    public final Tracker tracker;
    public final String dialogId;

    protected AdDialogHost(Tracker tracker, String dialogId) {
        this.tracker = tracker;
        this.dialogId = dialogId;
    }

    /** Reports one event of the dialog with its parameters. */
    public abstract void reportEvent(String dialogId, String event, Map params);
}
