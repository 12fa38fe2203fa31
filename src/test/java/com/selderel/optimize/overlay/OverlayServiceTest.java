package com.selderel.optimize.overlay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.selderel.optimize.R;
import com.selderel.optimize.core.ZyCore;
import com.selderel.optimize.core.stub.ZyServerStub;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import unnamed.FloatingBallController;

/**
 * The overlay service's jobs, from its start as the game space starts it: the foreground
 * notification, the permit gate, the expiry timer, the floating ball, and the stop.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class OverlayServiceTest {
    private ZyServerStub server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = new ZyServerStub(0);
        server.start();
        System.setProperty("selderel.core.url", server.baseUrl());
        app = RuntimeEnvironment.getApplication();
        ShadowSettings.setCanDrawOverlays(true);
        OverlayService.isRunning = false;
        OverlayService.isLaunching = false;
        ZyCore.start(app, null);
        assertTrue(ZyCore.refreshBalance(true));
    }

    @After
    public void tearDown() {
        // The service's flags are static: a test that leaves them set would hold off other tests'
        // restores.
        OverlayService.isRunning = false;
        OverlayService.isLaunching = false;
        server.stop();
        System.clearProperty("selderel.core.url");
    }

    private ServiceController<OverlayService> start() {
        ServiceController<OverlayService> c = Robolectric.buildService(OverlayService.class).create().startCommand(0, 1);
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        return c;
    }

    private static void idle(long seconds) {
        for (long i = 0; i < seconds * 10; i++) ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    }

    /** Waits for a worker thread's answer to reach the main looper. */
    private static void await(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void startWithPermitShowsForegroundNotificationAndBall() {
        assertEquals(1, ZyCore.featureOpen(0, null));
        OverlayService service = start().get();

        assertEquals(4201, shadowOf(service).getLastForegroundNotificationId());
        NotificationManager nm = app.getSystemService(NotificationManager.class);
        assertNotNull(nm.getNotificationChannel("selderel_overlay"));
        assertFalse(shadowOf(service).isStoppedBySelf());
        assertTrue(OverlayService.isRunning);
        assertNotNull(service.controller.ballView);
        assertNotNull(service.controller.dockView);
        assertTrue(app.getSharedPreferences("selderel_stop_log", Context.MODE_PRIVATE).contains("live_at"));
    }

    @Test
    public void withoutPermitServiceStops() {
        assertFalse(ZyCore.featureActive(0));
        OverlayService service = start().get();

        assertEquals(4201, shadowOf(service).getLastForegroundNotificationId());
        assertTrue(shadowOf(service).isStoppedBySelf());
        assertEquals("no_permit", service.stopReason);
        assertNull(service.controller);
    }

    @Test
    public void expiryTimerRenewsInTheLastMinute() throws Exception {
        server.permitSeconds[0] = 61;
        assertEquals(1, ZyCore.featureOpen(0, null));
        int balance = ZyCore.balance();
        OverlayService service = start().get();

        // The check wakes when the last minute begins; by then the server's permit has run out,
        // so the renewal buys a new one.
        server.advanceClock(62_000L);
        server.permitSeconds[0] = 3600;
        idle(2);
        await(() -> !service.checking && ZyCore.featureInfo(0)[3] > 60);

        assertFalse(shadowOf(service).isStoppedBySelf());
        assertTrue(ZyCore.featureActive(0));
        assertEquals(balance - server.featureCost[0], ZyCore.balance());
    }

    @Test
    public void expiryTimerStopsWithPermitExpiredWhenRenewalFails() throws Exception {
        server.permitSeconds[0] = 61;
        assertEquals(1, ZyCore.featureOpen(0, null));
        OverlayService service = start().get();

        server.advanceClock(62_000L);
        server.closedFeatures.add(0);
        idle(2);
        await(() -> shadowOf(service).isStoppedBySelf());

        assertTrue(shadowOf(service).isStoppedBySelf());
        assertEquals("permit_expired", service.stopReason);
        assertEquals(app.getString(R.string.mo_space_expired), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unreachableServerIsRetriedWithinTheGraceTime() throws Exception {
        server.permitSeconds[0] = 61;
        assertEquals(1, ZyCore.featureOpen(0, null));
        OverlayService service = start().get();

        server.stop();
        idle(2);
        await(() -> !service.checking);

        assertFalse(shadowOf(service).isStoppedBySelf());
        assertFalse(service.finished);
    }

    private static void touch(View v, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(t, t, action, x, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    @Test
    public void ballDragsDocksAndOpensPanelOnTap() {
        assertEquals(1, ZyCore.featureOpen(0, null));
        OverlayService service = start().get();
        FloatingBallController ball = service.controller;
        View dock = ball.dockView;
        float unit = ball.metrics.cornerRadius;
        float cx = (ball.ballX + ball.ballSize / 2f) * unit, cy = (ball.ballY + ball.ballSize / 2f) * unit;

        touch(dock, MotionEvent.ACTION_DOWN, cx, cy);
        touch(dock, MotionEvent.ACTION_MOVE, cx + 200, cy + 300);
        touch(dock, MotionEvent.ACTION_MOVE, 2, cy + 300);
        touch(dock, MotionEvent.ACTION_UP, 2, cy + 300);
        idle(1);
        SharedPreferences prefs = (SharedPreferences) ball.settings.target;
        assertEquals("left", prefs.getString("ball_dock", ""));
        assertEquals("left", ball.dockSide);

        float tx = (ball.ballX + ball.ballSize / 2f) * unit, ty = (ball.ballY + ball.ballSize / 2f) * unit;
        touch(dock, MotionEvent.ACTION_DOWN, tx, ty);
        touch(dock, MotionEvent.ACTION_UP, tx, ty);
        idle(1);
        assertNotNull(ball.panel);
    }

    @Test
    public void stopRecordsTheReasonAndRestoresTheBatterySaver() throws Exception {
        assertEquals(1, ZyCore.featureOpen(0, null));
        ServiceController<OverlayService> c = start();
        SharedPreferences saver = app.getSharedPreferences("selderel_hemat_baterai", Context.MODE_PRIVATE);
        saver.edit().putBoolean("applied", true).putBoolean("saver_by_us", true).commit();
        AdbAccess.connect(app);
        try {
            c.get().onTaskRemoved(null);
            c.destroy();
            String log = app.getSharedPreferences("selderel_stop_log", Context.MODE_PRIVATE).getString("queue", "");
            assertTrue(log, log.startsWith("task_removed,"));
            // The restore runs 15 s after the stop, on its own thread.
            idle(16);
            await(() -> !saver.contains("applied"));
            assertFalse(saver.contains("applied"));
            assertFalse(saver.contains("saver_by_us"));
        } finally {
            AdbAccess.disconnect(app);
        }
    }

    /** Gives the app ADB access through the libadb stand-in (commands run in this machine's sh). */
    static final class AdbAccess {
        static java.net.ServerSocket daemon;

        static void connect(Context context) throws Exception {
            daemon = new java.net.ServerSocket(0, 1, java.net.InetAddress.getLoopbackAddress());
            io.github.muntashirakon.adb.AbsAdbConnectionManager manager = new io.github.muntashirakon.adb.AbsAdbConnectionManager() {
                @Override public String getDeviceName() { return "test"; }
                @Override public java.security.PrivateKey getPrivateKey() { return null; }
                @Override public java.security.cert.Certificate getCertificate() { return null; }
            };
            assertTrue(manager.connect("127.0.0.1", daemon.getLocalPort()));
            unnamed.AccessManager.getInstance(context).adbMethod = new unnamed.AdbShellExecutor(manager);
        }

        static void disconnect(Context context) throws Exception {
            unnamed.AccessManager.getInstance(context).adbMethod = new unnamed.AdbShellExecutor(null);
            daemon.close();
        }
    }
}
