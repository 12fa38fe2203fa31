/*
 * Shows a timer in a floating application-overlay window and redraws it about once per second. The
 * constructor reads a stored flag and, when it is set, starts the timer from zero. updateOverlay
 * then adds or removes the window depending on that flag and overlayRequested. While the window is
 * shown, a screen on/off receiver is registered, and tickRunnable redraws the view and reschedules
 * itself through scheduleTick on the main-thread handler. The position comes from stored
 * preferences, scaled by the host's cornerRadius and clamped inside the screen margins.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

/**
 * Floating timer overlay window.
 * <p>
 * Its position is read from SharedPreferences and its tick follows the elapsed time.
 */
public final class FloatingTimerOverlay {

    public final OverlayRenderer host;
    public final WindowManager windowManager;
    public final String hudText;
    public final SharedPreferences prefs;

    public final Handler handler = new Handler(Looper.getMainLooper());
    public FloatingTimerView overlayView;
    public WindowManager.LayoutParams layoutParams;

    /**
     * True while the clock advances; getElapsedMillis adds the live span only then.
     */
    public boolean running = true;
    /**
     * Time banked from earlier running periods.
     */
    public long accumulatedMillis;
    /**
     * elapsedRealtime reading taken when the current running period began.
     */
    public long startMillis;
    public boolean restored;
    /**
     * updateOverlay shows the window only when both this and restored are true.
     */
    public boolean overlayRequested;
    public boolean screenReceiverRegistered;
    /**
     * While true, scheduleTick posts nothing; unregistering the receiver clears it.
     */
    public boolean tickScheduled;
    /**
     * Makes a newly created view INVISIBLE instead of VISIBLE.
     */
    public boolean hidden;

    /** Each tick redraws the progress and posts the next one, while a view exists. */
    public final Runnable tickRunnable = () -> {
        // Once updateOverlay has removed the view, the tick does not reschedule, so the loop ends.
        if (overlayView == null) return;
        overlayView.progressFraction = overlayView.computeProgress();
        overlayView.invalidate();
        scheduleTick();
    };

    public final DispatchReceiver screenReceiver = new DispatchReceiver(this, 2);

    public FloatingTimerOverlay(OverlayRenderer host, WindowManager windowManager, String hudText) {
        this.host = host;
        this.windowManager = windowManager;
        this.hudText = hudText;
        prefs = host.context.getSharedPreferences("selderel_timer", Context.MODE_PRIVATE);
        restored = prefs.getBoolean("", false);
        // Only when the stored flag is set does the timer restart from zero now; otherwise
        // restored stays false and updateOverlay never shows the window.
        if (restored) {
            running = true;
            accumulatedMillis = 0;
            startMillis = SystemClock.elapsedRealtime();
        }
    }

    public final float resolveVerticalOffset() {
        SharedPreferences monitorPrefs = host.context.getApplicationContext()
                .getSharedPreferences("selderel_monitor", Context.MODE_PRIVATE);
        // Returns 76 only when the monitor flag is set and both stored floats still equal their
        // defaults 24 and 16; every other case returns 16. The result is in cornerRadius units and
        // is scaled in updateOverlay.
        if (!monitorPrefs.getBoolean("", false)) return 16f;
        float yDefault = 24f;
        if (monitorPrefs.getFloat("", yDefault) == yDefault) {
            float xDefault = 16f;
            if (monitorPrefs.getFloat("", xDefault) == xDefault) return 76f;
        }
        return 16f;
    }

    public final long getElapsedMillis() {
        // Example: 5000 banked plus a period started 2000 ms ago gives 7000 while running; with
        // running false it gives 5000.
        return accumulatedMillis + (running ? SystemClock.elapsedRealtime() - startMillis : 0);
    }

    /**
     * Needs layoutParams to be already sized, which updateOverlay does first. The margin is 8
     * cornerRadius units, widened by the safe insets; host.layoutMode serves as the right edge and
     * host.gravity as the bottom edge. Example: cornerRadius 2, no insets, layoutMode 1080 and
     * width 300 give margin 16 and maxLeft 764, so x 900 becomes 764 and x 5 becomes 16.
     */
    public final void clampPosition(float x, float y) {
        float cr = host.cornerRadius;
        float margin = cr * 8f;
        float left = Math.max(margin, host.safeInsetLeft);
        float screenRight = host.layoutMode;
        float screenBottom = host.gravity;
        float tintX = host.safeInsetRight;
        // Neither bound can fall below its lower limit, so an overlay too large for the screen
        // pins to the left or top margin instead of producing an inverted range.
        float maxLeft = Math.max(screenRight - Math.max(margin, tintX) - layoutParams.width, left);
        float bottomClamp = Math.max(margin, screenBottom - margin - layoutParams.height);

        layoutParams.x = Math.round(Math.min(maxLeft, Math.max(left, x)));
        layoutParams.y = Math.round(Math.min(bottomClamp, Math.max(margin, y)));
    }

    public final void updateOverlay() {
        // Teardown path: stops ticking, drops the receiver and removes the window. A failed
        // removal is ignored so that the view reference is still cleared.
        if (!restored || !overlayRequested) {
            handler.removeCallbacks(tickRunnable);
            setScreenReceiverActive(false);
            if (overlayView != null) {
                try {
                    windowManager.removeViewImmediate(overlayView);
                } catch (RuntimeException e) {
                }
                overlayView = null;
            }
            return;
        }
        // The window is already shown, so there is nothing to rebuild.
        if (overlayView != null) return;

        overlayView = new FloatingTimerView(this);

        float cr = overlayView.overlayState.host.cornerRadius;
        float labelWidth = overlayView.labelWidth;
        // Width is the label width plus 90 cornerRadius units and height is 44 units; cornerRadius
        // 2 with a label width of 100 gives 280 by 88.
        int totalWidth = Math.round(labelWidth + cr * 49f + cr * 41f);
        int totalHeight = Math.round(host.cornerRadius * 44f);
        layoutParams = new WindowManager.LayoutParams(
                totalWidth, totalHeight,
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED
                        | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                        | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                        | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                        | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT
        );
        layoutParams.gravity = Gravity.TOP | Gravity.START;
        // API 30 and up also configure insets and use layout mode 3. API 28 and 29 get mode 1,
        // because the inner check is false there.
        if (Build.VERSION.SDK_INT >= 30) {
            WindowUtil.configureInsets(layoutParams);
            WindowUtil.setLayoutMode(layoutParams, 3);
        } else if (Build.VERSION.SDK_INT >= 28) WindowUtil.setLayoutMode(layoutParams, Build.VERSION.SDK_INT >= 30 ? 3 : 1);

        float xDefault = 24f;
        float savedX = prefs.getFloat("", xDefault);
        float savedY = prefs.getFloat("", resolveVerticalOffset());
        // Stored coordinates are multiplied by cornerRadius before clamping; y falls back to
        // resolveVerticalOffset's value.
        clampPosition(savedX * host.cornerRadius, savedY * host.cornerRadius);

        overlayView.setVisibility(hidden ? View.INVISIBLE : View.VISIBLE);

        try {
            windowManager.addView(overlayView, layoutParams);
        } catch (RuntimeException e) {
            overlayView = null;
            return;
        }

        setScreenReceiverActive(true);
        scheduleTick();
    }

    public final void setScreenReceiverActive(boolean active) {
        // Repeating the current state does nothing, so each registration is paired with one
        // unregistration.
        if (active == screenReceiverRegistered) return;
        screenReceiverRegistered = active;
        Context context = host.context;
        if (active) {
            IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
            filter.addAction(Intent.ACTION_SCREEN_ON);
            IndexChecks.registerCompat(context, screenReceiver, filter, null, 2);
        } else {
            // Clearing tickScheduled lets scheduleTick post again after a later registration.
            tickScheduled = false;
            try {
                context.unregisterReceiver(screenReceiver);
            } catch (RuntimeException e) {
            }
        }
    }

    public final void scheduleTick() {
        // Dropping any pending tick first keeps at most one queued.
        handler.removeCallbacks(tickRunnable);
        if (overlayView == null || !running || tickScheduled) return;
        long elapsed = getElapsedMillis();
        // Aims 5 ms past the next whole second of elapsed time: elapsed 7300 gives a 705 ms delay,
        // which fires near 8005.
        handler.postDelayed(tickRunnable, 1005 - elapsed % 1000);
    }
}
