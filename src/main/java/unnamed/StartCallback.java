/*
 * A listener that acts once. Each run does nothing until the AccessManager reports an active
 * method. Then it unregisters itself, clears OverlayService.pendingStart if that still refers to
 * this callback, and restores settings on a new named thread.
 */
package unnamed;

import android.content.Context;

import com.selderel.optimize.overlay.OverlayService;

/**
 * Access-method listener registered by OverlayService.scheduleInit: once a method is available
 * it unregisters itself and restores the saved settings on a worker thread.
 */
public final class StartCallback implements Runnable {
    public final AccessManager accessManager;
    public final Context context;

    public StartCallback(AccessManager accessManager, Context context) {
        this.accessManager = accessManager;
        // The application context is kept so that the callback outlives no shorter-lived context.
        this.context = context.getApplicationContext();
    }

    @Override
    public void run() {
        if (accessManager.getActiveMethod() == null) return;
        accessManager.removeListener(this);
        synchronized (OverlayService.class) {
            if (OverlayService.pendingStart == this) OverlayService.pendingStart = null;
        }
        new Thread(() -> OverlayService.restoreSettings(context), "selderel-restore").start();
    }
}
