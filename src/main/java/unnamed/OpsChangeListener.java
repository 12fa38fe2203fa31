/*
 * Tracks when a watched app op turns on or off, stamping the monitor with elapsed-realtime times.
 * Becoming active sets the start time and becoming inactive sets the end time; both also set the
 * last event time and the current state.
 */
package unnamed;

import android.os.SystemClock;
import android.app.AppOpsManager;

/** Records in a {@link VpnActivityMonitor} when a watched app op becomes active or inactive. */
public final class OpsChangeListener implements AppOpsManager.OnOpActiveChangedListener {
    public final VpnActivityMonitor monitor;
    public final int kind;

    public OpsChangeListener(VpnActivityMonitor monitor, int kind) {
        this.monitor = monitor;
        this.kind = kind;
    }

    @Override
    public void onOpActiveChanged(String op, int uid, String packageName, boolean active) {
        long now = SystemClock.elapsedRealtime();
        // All four fields change under the monitor's lock. A reader locking the same monitor
        // therefore never sees a new time paired with a stale active flag.
        synchronized (monitor) {
            if (active) {
                monitor.startTime = now;
            } else {
                monitor.endTime = now;
            }
            monitor.active = active;
            monitor.lastEvent = now;
        }
    }
}
