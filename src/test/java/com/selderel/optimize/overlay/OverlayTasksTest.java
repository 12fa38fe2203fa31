package com.selderel.optimize.overlay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accessibilityservice.AccessibilityService;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;

import com.selderel.optimize.MainActivity;
import com.selderel.optimize.R;
import com.selderel.optimize.core.ZyCore;
import com.selderel.optimize.core.stub.ZyServerStub;

import io.github.muntashirakon.adb.AbsAdbConnectionManager;
import io.github.muntashirakon.adb.AdbStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSettings;

import java.io.IOException;
import java.net.ServerSocket;
import java.security.PrivateKey;
import java.security.cert.Certificate;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import unnamed.AccessBridge;
import unnamed.AccessManager;
import unnamed.AdbShellExecutor;
import unnamed.FeatureWheelView;
import unnamed.FloatingBallController;
import unnamed.SensitivityPreviewView;

/**
 * The panel's features that run as the floating ball's tasks (ControllerTask): the battery saver
 * (13), the RAM sweep (15), the sensor (16) and crosshair (19) switches, and the sensitivity
 * panel's access card. Slots 8 to 11 hold features 13, 15, 16 and 19; slot 2 the sensitivity.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class OverlayTasksTest {
    private ZyServerStub server;
    private Application app;
    private FloatingBallController ball;
    private FeatureWheelView panel;
    private AccessibilityService access;
    private ServerSocket daemon;
    /** The shell commands the app ran, and the exit code the fake shell answers with. */
    private final List<String> commands = new CopyOnWriteArrayList<>();
    private volatile int exitCode;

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
        assertEquals(1, ZyCore.featureOpen(0, null));
        app.getSharedPreferences("acme_overlay", 0).edit()
                .putString("slots", "0,1,2,3,4,5,6,7,13,15,16,19").commit();
        OverlayService service = Robolectric.buildService(OverlayService.class).create().startCommand(0, 1).get();
        idle();
        ball = service.controller;
    }

    @After
    public void tearDown() throws IOException {
        if (access != null) AccessBridge.get(app).detach(access);
        AccessManager.getInstance(app).adbMethod = new AdbShellExecutor(null);
        if (daemon != null) daemon.close();
        OverlayService.isRunning = false;
        OverlayService.isLaunching = false;
        server.stop();
        System.clearProperty("selderel.core.url");
    }

    /** A tap on the floating ball opens the panel. */
    private void openPanel() {
        float unit = ball.metrics.cornerRadius;
        float x = (ball.ballX + ball.ballSize / 2f) * unit, y = (ball.ballY + ball.ballSize / 2f) * unit;
        touch(ball.dockView, MotionEvent.ACTION_DOWN, x, y);
        touch(ball.dockView, MotionEvent.ACTION_UP, x, y);
        idle();
        panel = ball.panel;
        assertNotNull(panel);
    }

    /** The accessibility service is connected (AccessBridge holds it). */
    private void connectAccessService() {
        access = new AccessibilityService() {
            @Override
            public void onAccessibilityEvent(AccessibilityEvent event) {
            }

            @Override
            public void onInterrupt() {
            }
        };
        AccessBridge.get(app).attach(access);
    }

    /**
     * AccessManager gets an ADB shell (the libadb stand-in, connected to a local socket) that
     * records each command and answers with {@link #exitCode} without running it.
     */
    private void connectShell(int code) throws IOException {
        exitCode = code;
        daemon = new ServerSocket(0);
        AbsAdbConnectionManager manager = new AbsAdbConnectionManager() {
            @Override
            public String getDeviceName() {
                return "test";
            }

            @Override
            public PrivateKey getPrivateKey() {
                return null;
            }

            @Override
            public Certificate getCertificate() {
                return null;
            }

            @Override
            public AdbStream openStream(String destination) throws IOException {
                commands.add(destination);
                return super.openStream("shell:echo __ZEC__" + exitCode);
            }
        };
        try {
            manager.connect("127.0.0.1", daemon.getLocalPort());
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        AccessManager.getInstance(app).adbMethod = new AdbShellExecutor(manager);
    }

    private boolean ran(String command) {
        for (String c : commands) {
            if (c.contains(command)) return true;
        }
        return false;
    }

    private static void idle() {
        for (int i = 0; i < 10; i++) ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    }

    /** Waits for the ball's executor to finish its queued work, then runs the main thread's posts. */
    private void settle() throws Exception {
        ball.executor.submit(() -> { }).get(20, TimeUnit.SECONDS);
        idle();
    }

    private static void touch(View v, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(t, t, action, x, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    private void tap(float x, float y) {
        touch(panel, MotionEvent.ACTION_DOWN, x, y);
        touch(panel, MotionEvent.ACTION_UP, x, y);
    }

    /** Taps shortcut key i at the middle of its hit box. */
    private void tapKey(int i) {
        float unit = ball.theme.strokeWidth;
        float x = panel.mapX(panel.shortcutView.keyX(i) + 60f) + 49f * unit;
        float y = panel.scaleDp((i % 6) / 3 * 79.5f + 64f) + 35.75f * unit;
        assertEquals(i, panel.shortcutView.hitTestKey(x, y));
        tap(x, y);
    }

    @Test
    public void theBoostTurnsTheBatterySaverOnAndRecordsIt() throws Exception {
        openPanel();
        connectAccessService();
        connectShell(0);
        tapKey(8);
        settle();
        // The panel closed, the saver went on through the shell and the stored flag records it.
        assertNull(ball.panel);
        assertTrue(ran("settings put global low_power 1"));
        SharedPreferences p = app.getSharedPreferences("selderel_hemat_baterai", 0);
        assertTrue(p.getBoolean("on", false));
        assertTrue(p.getBoolean("applied", false));
        // The widget played (animations run through while the looper idles), no failure was
        // shown, and the ball came back at its end.
        assertNull(ball.toast);
        assertNull(ball.batteryWidget);
        assertFalse(ball.batterySaverPending);
        assertEquals(View.VISIBLE, ball.dockView.getVisibility());
    }

    @Test
    public void theBoostWithoutShellAccessSaysItFailed() throws Exception {
        openPanel();
        connectAccessService();
        tapKey(8);
        settle();
        assertEquals(app.getString(R.string.hd_batt_saver_fail), ball.toast.message);
        assertFalse(app.getSharedPreferences("selderel_hemat_baterai", 0).getBoolean("on", false));
        assertFalse(ball.batterySaverPending);
        assertNull(ball.batteryWidget);
        assertEquals(View.VISIBLE, ball.dockView.getVisibility());
    }

    @Test
    public void theBoostWhenOnTurnsTheSaverOffAndKeepsThePanel() throws Exception {
        app.getSharedPreferences("selderel_hemat_baterai", 0).edit()
                .putBoolean("on", true).putBoolean("applied", true).putBoolean("saver_by_us", true).commit();
        openPanel();
        assertTrue(panel.batterySaverEnabled);
        connectShell(0);
        tapKey(8);
        settle();
        assertTrue(ran("settings put global low_power 0"));
        SharedPreferences p = app.getSharedPreferences("selderel_hemat_baterai", 0);
        assertFalse(p.getBoolean("on", true));
        assertFalse(p.contains("applied"));
        assertSame(panel, ball.panel);
        assertFalse(panel.batterySaverEnabled);
        assertFalse(ball.batterySaverPending);
    }

    @Test
    public void theRamSweepClosesBackgroundAppsAndShowsWhatItFreed() throws Exception {
        openPanel();
        connectAccessService();
        connectShell(0);
        tapKey(9);
        settle();
        assertNull(ball.panel);
        assertTrue(ran("am kill-all"));
        // The ring at the ball played (animations run through while the looper idles); at its
        // end the freed amount shows and the ball comes back.
        assertTrue(ball.toast.message, ball.toast.message.matches("\\d+\\.\\d GB freed"));
        assertNull(ball.ramView);
        assertFalse(ball.ramPending);
        assertEquals(View.VISIBLE, ball.dockView.getVisibility());
    }

    @Test
    public void aRamSweepThatFailsSaysSo() throws Exception {
        openPanel();
        connectAccessService();
        connectShell(1);
        tapKey(9);
        settle();
        assertTrue(ran("am kill-all"));
        assertNull(ball.ramView);
        assertFalse(ball.ramPending);
        assertEquals(app.getString(R.string.hd_ram_fail), ball.toast.message);
        assertEquals(View.VISIBLE, ball.dockView.getVisibility());
    }

    @Test
    public void theSensorKeySwitchesTheSensorOnAndOff() throws Exception {
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_GAME_ROTATION_VECTOR));
        openPanel();
        tapKey(10);
        settle();
        SharedPreferences p = app.getSharedPreferences("selderel_sensor", 0);
        assertTrue(p.getBoolean("on", false));
        assertTrue(ball.sensorHub.listening);
        assertTrue(panel.sensorEnabled);
        tapKey(10);
        settle();
        assertFalse(p.getBoolean("on", true));
        assertFalse(ball.sensorHub.listening);
        assertFalse(panel.sensorEnabled);
    }

    @Test
    public void theCrosshairKeySwitchesTheCrosshairOnAndOff() throws Exception {
        openPanel();
        tapKey(11);
        settle();
        SharedPreferences p = app.getSharedPreferences("selderel_crosshair", 0);
        assertTrue(p.getBoolean("on", false));
        assertTrue(ball.screenshotOverlay.enabled);
        assertTrue(panel.crosshairEnabled);
        // The crosshair window shows at the screen's centre.
        assertNotNull(ball.meterOverlay.view);
        tapKey(11);
        settle();
        assertFalse(p.getBoolean("on", true));
        assertFalse(ball.screenshotOverlay.enabled);
        assertFalse(panel.crosshairEnabled);
        assertNull(ball.meterOverlay.view);
    }

    @Test
    public void theSensitivityPanelsAccessCardOpensThePairScreen() {
        openPanel();
        tapKey(2);
        idle();
        SensitivityPreviewView sensitivity = panel.sensitivityView;
        assertNotNull(sensitivity);
        // Without an authorised ADB connection the panel shows the access card.
        assertFalse(sensitivity.compact);
        tap(sensitivity.toScreenX(580f), sensitivity.toScreenY(212f));
        idle();
        assertNull(ball.panel);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(started.getBooleanExtra("com.selderel.optimize.OPEN_PAIR", false));
    }
}
