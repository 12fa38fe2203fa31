package com.selderel.optimize.overlay;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.hardware.display.DisplayManager;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.selderel.optimize.R;
import com.selderel.optimize.core.ZyCore;

import java.util.Locale;

import unnamed.AccessManager;
import unnamed.BatterySaverToggle;
import unnamed.ControllerTask;
import unnamed.DeferredTask;
import unnamed.DispatchHelper;
import unnamed.DispatchReceiver;
import unnamed.DndRestorer;
import unnamed.CrosshairSettings;
import unnamed.DockView;
import unnamed.FloatingBallController;
import unnamed.ForegroundCompat;
import unnamed.FloatingBubbleController;
import unnamed.FloatingTimerOverlay;
import unnamed.GfxOverlayManager;
import unnamed.LaunchWaitTask;
import unnamed.MediaUtils;
import unnamed.NotificationBuilder;
import unnamed.MultiRoleHolder;
import unnamed.OverlayRenderer;
import unnamed.OverlayPermissionHelper;
import unnamed.OverlayPopupManager;
import unnamed.Preferences;
import unnamed.ResetCallback;
import unnamed.ServiceCallback;
import unnamed.ServiceTask;
import unnamed.DragConfig;
import unnamed.OverlayController2;
import unnamed.StartCallback;
import unnamed.ThermostatSession;
import unnamed.ToggleHandler;
import unnamed.TouchListener;
import unnamed.TutorialView;

/**
 * Static flags are shared between the service, the receivers and background restore threads;
 * isAlive() reads both without a lock, so a true result can go stale right after the check.
 */
public class OverlayService extends Service {

    public static volatile boolean isRunning;
    /** True while a game launch is being set up (before the ball is confirmed alive). */
    public static volatile boolean isLaunching;
    /** Combined state: true if overlay is running OR a launch is in progress. */
    public static boolean isAlive()   { return isRunning || isLaunching; }

    public static final Object restoreLock = new Object();
    public static StartCallback pendingStart;

    /**
     * Restores saved system settings unless an overlay is alive or a launch
     * is in progress. Waits up to 10s for an access method to become available.
     */
    public static void startOrRestore(Context c) {
        Context app = c.getApplicationContext();
        // The check and the DND restore run under restoreLock so they cannot interleave with the
        // other restore steps.
        synchronized (restoreLock) {
            if (isAlive()) return;
            new DndRestorer(app).apply();
        }
        AccessManager am = AccessManager.getInstance(app);
        // Polls at most 20 times, 500 ms apart (10 s), and stops early once a method appears or an
        // overlay comes alive.
        for (int i = 0; i < 20 && am.getActiveMethod() == null && !isAlive(); i++) {
            SystemClock.sleep(500);
        }
        // Without an access method, nothing is restored here; a listener is registered to retry,
        // unless no saved state and no "selderel_gfx_game" entries exist.
        if (am.getActiveMethod() == null) {
            if (!hasAnySavedState(app)) {
                int[] gfxValues = GfxOverlayManager.REFRESH_RATES;
                if (app.getApplicationContext().getSharedPreferences("selderel_gfx_game", MODE_PRIVATE)
                        .getAll().isEmpty()) {
                    return;
                }
            }
            scheduleInit(app);
            return;
        }
        synchronized (restoreLock) {
            // isAlive() is rechecked before every step, so a launch that starts mid-restore stops
            // the remaining steps and leaves the new session's settings alone.
            if (isAlive()) return;
            new BatterySaverToggle(app, 0).disable();
            if (isAlive()) return;
            new BatterySaverToggle(app, 1).disable();
            if (isAlive()) return;
            Preferences prefs = new Preferences(app, new OverlayPermissionHelper(26));
            prefs.restoreMode = true;
            prefs.notifyUser = false;
            prefs.apply();
            prefs.executor.shutdown();
            if (isAlive()) return;
            // Gfx state is reset only when some was applied.
            if (GfxOverlayManager.hasAppliedState(app)) {
                GfxOverlayManager.resetGfxState(app, new ResetCallback(1));
            }
        }
    }

    /**
     * Restore saved settings, or wait for an access method if none is available yet.
     * Each step is skipped once an overlay is alive again.
     */
    public static void restoreSettings(Context c) {
        if (AccessManager.getInstance(c).getActiveMethod() == null) {
            scheduleInit(c); return;
        }
        synchronized (restoreLock) {
            if (isAlive()) return;
            new BatterySaverToggle(c, 0).disable();
            if (isAlive()) return;
            new BatterySaverToggle(c, 1).disable();
            if (isAlive()) return;
            Preferences prefs = new Preferences(c, new OverlayPermissionHelper(26));
            prefs.restoreMode = true;
            prefs.notifyUser = false;
            prefs.apply();
            prefs.executor.shutdown();
            if (isAlive()) return;
            GfxOverlayManager.resetGfxState(c, new ResetCallback(1));
        }
    }

    /**
     * Returns true if any of the six preference flags shows a saved change.
     */
    public static boolean hasAnySavedState(Context c) {
        if (!c.getSharedPreferences("selderel_hemat_baterai", MODE_PRIVATE).getBoolean("applied", false)
                && !c.getSharedPreferences("selderel_network", MODE_PRIVATE).getBoolean("dns_applied", false)
                && !c.getApplicationContext().getSharedPreferences("selderel_scan_guard", MODE_PRIVATE)
                        .getBoolean("saved", false)
                && !c.getSharedPreferences("selderel_show_touches", MODE_PRIVATE).getBoolean("applied", false)) {
            int[] gfxValues = GfxOverlayManager.REFRESH_RATES;
            if (!c.getSharedPreferences("selderel_gfx_state", MODE_PRIVATE).getBoolean("applied", false)
                    && !c.getApplicationContext().getSharedPreferences("selderel_gfx_keep", MODE_PRIVATE)
                            .getBoolean("applied", false)) {
                return false;
            }
        }
        return true;
    }

    /** Registers a one-time listener that restores once an access method is available. */
    public static void scheduleInit(Context c) {
        // Locking on the class and checking pendingStart means at most one StartCallback is
        // registered.
        synchronized (OverlayService.class) {
            if (pendingStart != null) return;
            AccessManager am = AccessManager.getInstance(c);
            am.addListener(pendingStart = new StartCallback(am, c));
        }
    }

    // ── Instance ──────────────────────────────────────────────────────────────

    public FloatingBallController controller;
    /** Set once a renewal thread has been started. */
    public boolean checking;
    /** Reason recorded when the service stops. */
    public String stopReason;
    /** Uptime when the permit was first seen inactive; 0 while it is active. */
    public long expiryStart;

    public final Handler handler = new Handler(Looper.getMainLooper());
    public final ServiceTask checkRunnable = new ServiceTask(this, 0);

    @Override
    public final void onCreate() {
        super.onCreate();
        IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_ON);
        registerReceiver(screenOnReceiver, filter);
    }

    public final DispatchReceiver screenOnReceiver = new DispatchReceiver(this, 6);

    @Override
    public final void onDestroy() {
        handler.removeCallbacks(checkRunnable);
        try {
            unregisterReceiver(screenOnReceiver);
        } catch (IllegalArgumentException ignore) {
            // Receiver was not registered (should not happen, but be safe)
        }
        if (controller != null) {
            controller.release(false);
        }
        // Restore at once only when no overlay was shown and no launch is pending.
        boolean shouldApply = controller == null && !isLaunching
                && GfxOverlayManager.hasAppliedState(this);
        controller = null;

        // Cleared before the restore task is started or posted, so isAlive() is false for that
        // task unless a new launch sets a flag.
        isRunning = false;
        DispatchHelper.recordStopReason(this,
                stopReason != null ? stopReason : "service_stopped");

        Context app = getApplicationContext();
        if (shouldApply) {
            // Restores at once on its own thread so the main thread is not blocked.
            new Thread(new DeferredTask(app, 7),
                    "selderel-restore").start();
        } else {
            // Otherwise run the deferred task 15s later
            new Handler(Looper.getMainLooper())
                    .postDelayed(new DeferredTask(app, 8), 15000L);
        }
        super.onDestroy();
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        // Explicit stop request after a failed game launch
        if (intent != null
                && "com.selderel.optimize.overlay.STOP".equals(intent.getAction())) {
            isLaunching = false;
            stopReason = "game_launch_failed";
            stopSelf();
            return START_NOT_STICKY;
        }

        // Runs before the permission and permit checks, so the service is in the foreground even
        // on the paths that stop it at once.
        NotificationManager nm = getSystemService(NotificationManager.class);
        if (nm != null) {
            // Recreating a channel with an existing id does not duplicate it.
            NotificationChannel ch = new NotificationChannel(
                    "selderel_overlay", getString(R.string.mo_fgs_channel),
                    NotificationManager.IMPORTANCE_LOW);
            nm.createNotificationChannel(ch);
        }
        NotificationBuilder builder = new NotificationBuilder(this, "selderel_overlay");
        builder.notification.icon = R.drawable.ic_selderel_mark;
        builder.contentTitle = NotificationBuilder.styleTitle(getString(R.string.mo_fgs_title));
        builder.setFlag(Notification.FLAG_ONGOING_EVENT, true);
        builder.localOnly = true;
        Notification notif = builder.build();
        if (Build.VERSION.SDK_INT >= 34) {
            ForegroundCompat.startForegroundCompat(this, notif);
        } else {
            startForeground(4201, notif);
        }

        if (!Settings.canDrawOverlays(this)) {
            isLaunching = false;
            stopReason = "no_overlay_perm";
            stopSelf();
            return START_NOT_STICKY;
        }
        // Stops at once when feature 0 is not active.
        if (!ZyCore.featureActive(0)) {
            isLaunching = false;
            stopReason = "no_permit";
            stopSelf();
            return START_NOT_STICKY;
        }

        // Reset expiry state on a fresh start.
        finished = false;
        expiryStart = 0;
        // Arms the first permit check; any previously queued check is removed first.
        scheduleNextCheck();

        String gamePackage = null;
        if (intent != null) {
            gamePackage = intent.getStringExtra("com.selderel.optimize.overlay.PACKAGE");
        }

        // The old controller is destroyed before the new one is created, so only one set of
        // overlay windows exists.
        if (controller != null) {
            controller.release(true);
            // Rapid in-app relaunch replaces the controller without ever
            // stopping the service, so onDestroy never runs and the previous
            // instance's field is lost before it can be recorded.
            DispatchHelper.recordStopReason(this, "relaunch");
        }
        isRunning = true;
        isLaunching = false;  // ball is alive — launch complete
        stopReason = null;
        // isLaunching is cleared and isRunning set before the controller is built, so isAlive()
        // stays true throughout.
        controller = new FloatingBallController(this, gamePackage,
                new ServiceCallback(this, 2));
        FloatingBallController ball = controller;

        // Build all overlay windows of the new controller.
        OverlayController2[] slots = ball.slotOverlays;
        Handler ballHandler = ball.handler;
        ball.updateDisplayMetrics();
        OverlayRenderer overlayContext = ball.metrics;
        WindowManager windowManager = ball.windowManager;
        String ballPackage = ball.ownPackage;
        ball.edgeBar = new FloatingBubbleController(overlayContext, windowManager, ballPackage);
        ball.tipBar = new FloatingTimerOverlay(overlayContext, windowManager, ballPackage);
        Context ballContext = ball.context;
        CrosshairSettings store = ball.screenshotOverlay = new CrosshairSettings(ballContext);
        ball.meterOverlay = new ToggleHandler(overlayContext, windowManager, store);
        MultiRoleHolder config = ball.settings;
        ball.stripView = new OverlayPopupManager(overlayContext, windowManager,
                config.loadMacros(), config.getMacroOpacity());
        for (int index = 0; index < slots.length; index++) {
            DragConfig slot = config.loadSlot(index);
            slots[index] = new OverlayController2(overlayContext, windowManager, ball.resolveSlot(slot));
            ball.applySlot(slot);
        }
        ball.idleTracker = new ThermostatSession(ball.context, ball.executor, ballHandler,
                config.loadHeatSettings(), ball);
        ball.checkMapRevision();
        (ball.ballView = new TutorialView(overlayContext)).layoutLabels();
        // The ball is added fully transparent and invisible; it is shown either at once (no game
        // package) or by LaunchWaitTask.
        ball.ballView.setAlpha(0.0F);
        ball.ballView.setVisibility(View.INVISIBLE);
        WindowManager.LayoutParams params = ball.createLayoutParams(
                overlayContext.layoutMode, overlayContext.gravity, false);
        ball.ballParams = params;
        params.alpha = 0.0F;
        ball.addViewSafely(ball.ballView, params);
        // Runs only on API 28, once the view has been attached.
        if (Build.VERSION.SDK_INT == 28) {
            ball.ballView.post(new ControllerTask(ball, 1));
        }
        (ball.dockView = new DockView(overlayContext)).setVisibility(View.INVISIBLE);
        // The dock window starts at 1×1 until applyBounds() sizes it.
        ball.dockParams = ball.createLayoutParams(1, 1, false);
        ball.applyBounds(ball.computeBounds());
        ball.addViewSafely(ball.dockView, ball.dockParams);
        ball.dockView.setOnTouchListener(new TouchListener(ball, 3));
        if (ballPackage == null) {
            ball.startBounceAnimation();
        } else {
            // When a game package is given, the ball waits for the launch for at most 3 s.
            long deadline = System.currentTimeMillis() + 3000L;
            ballHandler.post(new LaunchWaitTask(ball, deadline, 0));
        }
        ball.executor.execute(new ControllerTask(ball, 12));
        // timeoutTask fires 25 s later unless removed first.
        ballHandler.postDelayed(ball.timeoutRunnable, 25000L);
        DisplayManager displayManager =
                (DisplayManager) ballContext.getSystemService(Context.DISPLAY_SERVICE);
        if (displayManager != null) {
            displayManager.registerDisplayListener(ball.displayListener, ballHandler);
        }

        // Persist the live overlay state to the stop log.
        synchronized (DispatchHelper.class) {
            String activePath = AccessManager.getInstance(this).getActiveMethodName();
            getApplicationContext()
                    .getSharedPreferences("selderel_stop_log", MODE_PRIVATE)
                    .edit()
                    .putLong("live_at", System.currentTimeMillis())
                    .putString("path",
                            activePath == null ? "none" : activePath.toLowerCase(Locale.ROOT))
                    .remove("hidden")
                    .putBoolean("vis", true)
                    .remove("hid_at")
                    .commit();
        }
        return START_NOT_STICKY;
    }

    /** Set once the permit is treated as expired. */
    public boolean finished;

    /**
     * Feature-permit check:
     * 1. Once expired: keep running if the permit is valid again, else stop the service
     *    (with a toast when the overlay UI is visible).
     * 2. While more than 60s remain: schedule the next check.
     * 3. Otherwise start a single renewal thread.
     */
    public final void refreshPermit() {
        if (controller == null) return;
        boolean valid = ZyCore.featureActive(0);
        if (valid) {
            // expiryStart keeps the uptime of the first invalid check and resets to 0
            // whenever the permit is valid again.
            expiryStart = 0;
        } else if (expiryStart == 0) {
            expiryStart = SystemClock.uptimeMillis();
        }

        // Only after expiry does an invalid permit stop the service; a valid one just keeps
        // ticking.
        if (finished) {
            if (valid) {
                scheduleNextCheck();
                return;
            }
            FloatingBallController current = controller;
            if (current != null && current.foreground) {
                Toast.makeText(this, getString(R.string.mo_space_expired),
                        Toast.LENGTH_LONG).show();
            }
            stopReason = "permit_expired";
            stopSelf();
            return;
        }

        // featureInfo(0)[3] is remaining time in seconds.
        if (valid && ZyCore.featureInfo(0)[3] > 60) {
            scheduleNextCheck();
            return;
        }
        // checking ensures only one renewal thread is started.
        if (!checking) {
            checking = true;
            new Thread(new ServiceTask(this, 1), "selderel-renew").start();
        }
    }

    /**
     * Schedules the next permit check. Before expiry, tick at (remaining − 60s)
     * so we wake when the last minute begins.
     * After expiry, tick one second past the remaining time.
     */
    public final void scheduleNextCheck() {
        // Removing first keeps at most one check queued.
        handler.removeCallbacks(checkRunnable);
        int remaining = ZyCore.featureInfo(0)[3];
        if (finished) {
            remaining++;
        } else {
            // Example: 300 s remaining posts the check in 240 s; after expiry, 5 s remaining posts
            // it in 6 s. Negative results clamp to 0 and run at once.
            remaining -= 60;  // 60s before expiry
        }
        handler.postDelayed(checkRunnable, Math.max(0, remaining) * 1000L);
    }

    @Override
    public final IBinder onBind(Intent intent) { return null; }

    /** Forces night mode; below Android 13 the app locale is carried over too. */
    @Override
    public final void attachBaseContext(Context base) {
        Context locale = MediaUtils.applyAppLocale(base);
        Configuration cfg = new Configuration();
        cfg.uiMode = Configuration.UI_MODE_NIGHT_YES;
        // From API 33 only uiMode is overridden.
        if (Build.VERSION.SDK_INT < 33) {
            cfg.setLocales(locale.getResources().getConfiguration().getLocales());
        }
        super.attachBaseContext(locale.createConfigurationContext(cfg));
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (controller != null) controller.updateDisplayMetrics();
    }

    @Override
    public final void onTaskRemoved(Intent rootIntent) {
        // Set before stopSelf() so onDestroy records this reason.
        stopReason = "task_removed";
        stopSelf();
        super.onTaskRemoved(rootIntent);
    }

}
