/*
 * Runs on the boot receiver's worker thread and always ends the broadcast it was handed. Kind 0
 * first calls OverlayService.startOrRestore. Every kind then runs DeferredTask kind 13 on this
 * same thread.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;

import com.selderel.optimize.overlay.OverlayService;

/**
 * The boot receiver's restore thread. Kind 0 (app updated) first restores the settings a stopped
 * overlay left changed; both kinds then re-arm the resolution watchdog (or adopt a size the device
 * still has) and finish the broadcast.
 */
public final class ResolutionRestoreTask implements Runnable {
    public final Context context;
    public final BroadcastReceiver.PendingResult pending;
    public final int kind;

    public ResolutionRestoreTask(Context context, BroadcastReceiver.PendingResult pending, int kind) {
        this.context = context;
        this.pending = pending;
        this.kind = kind;
    }

    @Override
    public void run() {
        try {
            if (kind == 0) OverlayService.startOrRestore(context);
            new DeferredTask(context, 13).run();
        } finally {
            // This sits in finally so the PendingResult is finished even when a restore step
            // throws; otherwise the system waits on the broadcast until it times out.
            pending.finish();
        }
    }
}
