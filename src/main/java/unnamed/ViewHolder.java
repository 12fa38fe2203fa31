/*
 * Stores an untyped host and a kind; setOfflineState casts the host to MainActivity and may
 * restart its check-in.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;

import com.selderel.optimize.MainActivity;

/**
 * Holds a host for a callback chosen by kind. Kind 7: MainActivity's side of the network
 * controller, told when the offline state changes; on coming back online the check-in that could
 * not reach the server runs again.
 */
public final class ViewHolder {
    public final Object host;
    public final int kind;

    public ViewHolder(int kind) {
        this(null, kind);
    }

    public ViewHolder(Object host, int kind) {
        this.host = host;
        this.kind = kind;
    }

    /**
     * Kind 7: offline says whether the offline dialog is up, error whether a check failed. The
     * reset made while the activity stops is not a return to online.
     */
    public void setOfflineState(boolean offline, boolean error) {
        MainActivity activity = (MainActivity) host;
        // All four checks must pass: online, not finishing, not destroyed, lifecycle at least
        // STARTED. A reset sent while the activity stops sees a state below STARTED and is
        // ignored.
        if (!offline && !activity.isFinishing() && !activity.isDestroyed()
                && activity.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            activity.startCheckin();
        }
    }
}
