/*
 * Creates a monitor with zeroed start and end times, lastEvent at -1 and active false. On API
 * level 30 and above it registers an OpsChangeListener, built around the monitor, for the two VPN
 * app ops through AppOpsManager.startWatchingActive on the given executor.
 */
package unnamed;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Build;

import java.util.concurrent.Executor;

public final class VpnActivityMonitor {
    public static final String[] vpnOps = {"android:establish_vpn_service", "android:establish_vpn_manager"};
    public long startTime;
    public long endTime;
    public long lastEvent;
    public boolean active;

    public static VpnActivityMonitor startWatching(Context context, Executor executor) {
        String[] ops = vpnOps;
        VpnActivityMonitor monitor = new VpnActivityMonitor();
        monitor.startTime = 0;
        monitor.endTime = 0;
        monitor.lastEvent = -1;
        monitor.active = false;
        // startWatchingActive is only called from API level 30; on older versions the monitor is
        // returned with its initial values and no listener.
        if (Build.VERSION.SDK_INT >= 30) {
            OpsChangeListener listener = new OpsChangeListener(monitor, 0);
            try {
                AppOpsManager appOps = (AppOpsManager) context.getSystemService("appops");
                // NoSuchMethodError or IllegalArgumentException from registering is dropped, and
                // the monitor is still returned without a listener.
                appOps.startWatchingActive(ops, executor, listener);
            } catch (NoSuchMethodError | IllegalArgumentException ignored) {
            }
        }
        return monitor;
    }
}
