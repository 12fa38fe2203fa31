/*
 * Handles two system broadcasts. After an app update, a background restore task does the work.
 * After a boot, saved do-not-disturb state is checked first, then any applied resolution is
 * restored on a background thread. Both threads get the broadcast's pending result so work can
 * continue after onReceive returns.
 */
package com.selderel.optimize.overlay;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.DndRestorer;
import unnamed.ResolutionHelper;
import unnamed.ResolutionRestoreTask;

/**
 * Restores saved state after an app update or a reboot.
 */
public final class ResolutionManager$BootReceiver extends BroadcastReceiver {
    public static final int RECEIVER_ID = 0;

    @Override
    public final void onReceive(Context context, Intent intent) {
        Context app = context.getApplicationContext();
        if (Intent.ACTION_MY_PACKAGE_REPLACED.equals(intent.getAction())) {
            // goAsync keeps the broadcast open past onReceive, and the pending result is handed to
            // the task.
            BroadcastReceiver.PendingResult pending = goAsync();
            new Thread(new ResolutionRestoreTask(app, pending, 0),
                    "selderel-update-restore").start();
            return;
        }
        if (!Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())) return;
        // Restore DND if the alarms-only filter is still active; otherwise drop the saved state.
        dndCheck:
        {
            // Skipped while an overlay is running or a launch is in progress, so live DND state is
            // left alone.
            if (!OverlayService.isAlive()) {
                DndRestorer restorer = new DndRestorer(app);
                synchronized (restorer) {
                    if (restorer.notificationManager != null
                            && restorer.prefs.contains("restore_to")) {
                        int filter;
                        try {
                            filter = restorer.notificationManager.getCurrentInterruptionFilter();
                        } catch (RuntimeException e) {
                            // If the filter can't be read, the DND step ends here with
                            // "restore_to" kept, and the resolution step below still runs.
                            break dndCheck;
                        }
                        if (filter == NotificationManager.INTERRUPTION_FILTER_ALARMS) {
                            restorer.apply();
                        } else {
                            // Any filter other than alarms-only drops the saved entry without
                            // restoring.
                            restorer.prefs.edit().remove("restore_to").commit();
                        }
                    }
                }
            }
        }
        int[] applied = ResolutionHelper.getAppliedResolution(app);
        // Null means no applied resolution is recorded, so goAsync is never called.
        if (applied == null) return;
        ResolutionHelper.showResolutionNotification(app, applied[0], applied[1], applied[2]);
        BroadcastReceiver.PendingResult pending = goAsync();
        new Thread(new ResolutionRestoreTask(app, pending, 1),
                "selderel-res-boot").start();
    }
}
