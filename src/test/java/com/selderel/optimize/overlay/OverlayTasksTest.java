/*
 * Covers the panel keys whose work runs as the floating ball's tasks. setUp opens the feature-0
 * permit, writes a slot layout with features 13, 15, 16 and 19 in slots 8 to 11, and starts the
 * service. Each test opens the panel, connects what the feature needs, and taps a key. An
 * accessibility service is attached through AccessBridge, and a RecordingShell on the ADB path
 * answers each command with a chosen exit code. settle() then waits for the ball's executor and
 * idles the main looper. The assertions read the shell's command record, the feature's shared
 * preferences, and the ball's fields for its toast, its widgets and its pending flags.
 */
package com.selderel.optimize.overlay;

import static com.selderel.optimize.testing.Drive.idle;
import static com.selderel.optimize.testing.Drive.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accessibilityservice.AccessibilityService;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;

import com.selderel.optimize.MainActivity;
import com.selderel.optimize.R;
import com.selderel.optimize.core.ZyCore;
import com.selderel.optimize.testing.RecordingShell;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowSensor;

import java.util.concurrent.TimeUnit;

import unnamed.AccessBridge;
import unnamed.SensitivityPreviewView;

/**
 * The panel's features that run as the floating ball's tasks (ControllerTask): the battery saver
 * (13), the RAM sweep (15), the sensor (16) and crosshair (19) switches, and the sensitivity
 * panel's access card. Slots 8 to 11 hold features 13, 15, 16 and 19; slot 2 the sensitivity.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class OverlayTasksTest extends OverlayTestBase {
    /**
     * Kept so tearDown can detach the same object from AccessBridge.
     */
    private AccessibilityService access;
    /** The shell commands the app ran, answered with the exit code connectShell chose. */
    private RecordingShell shell;

    @Before
    public void setUp() {
        // The slot layout is written before the service starts, so the panel reads it when it
        // opens.
        assertEquals(1, ZyCore.featureOpen(0, null));
        app.getSharedPreferences("acme_overlay", 0).edit()
                .putString("slots", "0,1,2,3,4,5,6,7,13,15,16,19").commit();
        startService(null);
        idle(1000);
    }

    @After
    public void tearDown() {
        // Detaching stops one test's accessibility service from staying attached in AccessBridge
        // for the next test.
        if (access != null) AccessBridge.get(app).detach(access);
    }

    /** The accessibility service is connected (AccessBridge holds it). */
    private void connectAccessService() {
        // Both callbacks are empty; only its being attached to AccessBridge counts.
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
     * records each command and answers with code without running it.
     */
    private void connectShell(int code) {
        shell = RecordingShell.connect(app);
        // With 0 every recorded command succeeds; a non-zero code makes the feature take its
        // failure path.
        shell.exitCode = code;
    }

    /** Waits for the ball's executor to finish its queued work, then runs the main thread's posts. */
    private void settle() throws Exception {
        // The 20-second limit turns a task that hangs into a TimeoutException instead of a test
        // that stalls.
        ball.executor.submit(() -> { }).get(20, TimeUnit.SECONDS);
        // Work that the executor posted back to the main thread, such as toasts and animations,
        // runs only when the looper is idled.
        idle(1000);
    }

    @Test
    public void theBoostTurnsTheBatterySaverOnAndRecordsIt() throws Exception {
        openPanel();
        connectAccessService();
        connectShell(0);
        // Slot 8 holds feature 13, the battery saver; both the accessibility service and a shell
        // exit code of 0 are connected first.
        tapKey(8);
        settle();
        // The panel closed, the saver went on through the shell and the stored flag records it.
        assertNull(ball.panel);
        // The saver goes on through the global low_power setting; "on" and "applied" in the
        // saver's preferences record it.
        assertTrue(shell.ran("settings put global low_power 1"));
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
        // No shell is connected, so the command cannot run and the failure message shows.
        tapKey(8);
        settle();
        // Nothing is stored, and the ball returns even though nothing was switched.
        assertEquals(app.getString(R.string.hd_batt_saver_fail), ball.toast.message);
        assertFalse(app.getSharedPreferences("selderel_hemat_baterai", 0).getBoolean("on", false));
        assertFalse(ball.batterySaverPending);
        assertNull(ball.batteryWidget);
        assertEquals(View.VISIBLE, ball.dockView.getVisibility());
    }

    @Test
    public void theBoostWhenOnTurnsTheSaverOffAndKeepsThePanel() throws Exception {
        // The preferences say the saver is on and was switched on by the app, so the panel opens
        // with the key showing it on.
        app.getSharedPreferences("selderel_hemat_baterai", 0).edit()
                .putBoolean("on", true).putBoolean("applied", true).putBoolean("saver_by_us", true).commit();
        openPanel();
        assertTrue(panel.batterySaverEnabled);
        connectShell(0);
        tapKey(8);
        settle();
        // Switching off writes low_power 0 and removes "applied", while "on" becomes false.
        assertTrue(shell.ran("settings put global low_power 0"));
        SharedPreferences p = app.getSharedPreferences("selderel_hemat_baterai", 0);
        assertFalse(p.getBoolean("on", true));
        assertFalse(p.contains("applied"));
        // Unlike switching on, switching off leaves the same panel open and only updates its flag.
        assertSame(panel, ball.panel);
        assertFalse(panel.batterySaverEnabled);
        assertFalse(ball.batterySaverPending);
    }

    @Test
    public void theRamSweepClosesBackgroundAppsAndShowsWhatItFreed() throws Exception {
        openPanel();
        connectAccessService();
        connectShell(0);
        // Slot 9 holds feature 15, the RAM sweep, which runs "am kill-all" through the shell.
        tapKey(9);
        settle();
        assertNull(ball.panel);
        assertTrue(shell.ran("am kill-all"));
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
        // Exit code 1 makes "am kill-all" fail: the command is still recorded, but the result is
        // the failure message.
        connectShell(1);
        tapKey(9);
        settle();
        assertTrue(shell.ran("am kill-all"));
        assertNull(ball.ramView);
        assertFalse(ball.ramPending);
        assertEquals(app.getString(R.string.hd_ram_fail), ball.toast.message);
        assertEquals(View.VISIBLE, ball.dockView.getVisibility());
    }

    @Test
    public void theSensorKeySwitchesTheSensorOnAndOff() throws Exception {
        // A game rotation vector sensor is added so the sensor hub has a sensor to listen on.
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_GAME_ROTATION_VECTOR));
        openPanel();
        // Slot 10 holds feature 16; each tap toggles it, so the second tap undoes the first.
        tapKey(10);
        settle();
        SharedPreferences p = app.getSharedPreferences("selderel_sensor", 0);
        // One tap sets three things: the stored "on" flag, the hub's listening flag, and the
        // panel's enabled flag.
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
        // Slot 11 holds feature 19, the crosshair; like the sensor key it toggles.
        tapKey(11);
        settle();
        SharedPreferences p = app.getSharedPreferences("selderel_crosshair", 0);
        assertTrue(p.getBoolean("on", false));
        // Switching on sets screenshotOverlay's enabled flag and shows a window in meterOverlay;
        // switching off clears both.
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
        // Slot 2 holds the sensitivity feature; its view opens inside the panel rather than in a
        // window of its own.
        tapKey(2);
        idle(1000);
        SensitivityPreviewView sensitivity = panel.sensitivityView;
        assertNotNull(sensitivity);
        // Without an authorised ADB connection the panel shows the access card.
        assertFalse(sensitivity.compact);
        // Point (580, 212) in the sensitivity view's design units is converted to screen
        // coordinates by the view itself.
        tap(panel, sensitivity.toScreenX(580f), sensitivity.toScreenY(212f));
        idle(1000);
        // Opening the pair screen also closes the panel.
        assertNull(ball.panel);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        // The started intent targets MainActivity and carries OPEN_PAIR set to true.
        assertTrue(started.getBooleanExtra("com.selderel.optimize.OPEN_PAIR", false));
    }
}
