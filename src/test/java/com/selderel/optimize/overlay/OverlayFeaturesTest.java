package com.selderel.optimize.overlay;

import static com.selderel.optimize.testing.Drive.await;
import static com.selderel.optimize.testing.Drive.idle;
import static com.selderel.optimize.testing.Drive.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.View;

import com.selderel.optimize.R;
import com.selderel.optimize.core.ZyCore;
import com.selderel.optimize.testing.RecordingShell;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import unnamed.FloatingTimerOverlay;

/**
 * The tool panels of the floating ball's feature panel, each opened as a player opens it: the
 * overlay service started as the game space starts it, a tap on the ball, a tap on the feature's
 * key; then the panel's own controls.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@org.robolectric.annotation.Config(qualifiers = "+w780dp-h360dp-land-xhdpi")
public class OverlayFeaturesTest extends OverlayTestBase {
    /** Slot layout the player arranged: the key index of each feature below. */
    private static final String SLOTS = "0,1,5,4,9,17,20,21,23,12,22,11";
    private static final int KEY_QUICK = 0, KEY_BALL = 1, KEY_STATS = 2, KEY_SHOT = 3, KEY_RATE = 4,
            KEY_SOUND = 5, KEY_REST = 6, KEY_TIMER = 7, KEY_HEAT = 8, KEY_DRAG = 9, KEY_AIM = 10,
            KEY_CAPTURE = 11;

    private static final String GAME = "com.example.shooter";

    private SharedPreferences prefs;

    @Before
    public void setUp() throws Exception {
        prefs = app.getSharedPreferences("acme_overlay", Context.MODE_PRIVATE);
        prefs.edit().putString("slots", SLOTS).commit();
        assertEquals(1, ZyCore.featureOpen(0, null));
        Intent start = new Intent(app, OverlayService.class).putExtra("com.selderel.optimize.overlay.PACKAGE", GAME);
        startService(start);
        // The game comes to the front, as the usage events tell: stamped now, after the ball's
        // first query at its start; its queries read the wall clock, which must move past it.
        shadowOf(app.getSystemService(android.app.usage.UsageStatsManager.class)).addEvent(
                GAME, System.currentTimeMillis(), android.app.usage.UsageEvents.Event.ACTIVITY_RESUMED);
        Thread.sleep(5);
    }

    /** Waits out the ball's intro once the game is up (the overlays show when it ends), then taps the ball. */
    @Override
    protected void openPanel() {
        idle(3800);
        // On a loaded machine the launch wait may miss the event and wait out its 3 s (wall clock).
        for (int i = 0; i < 100 && !ball.active; i++) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            idle(100);
        }
        assertTrue(ball.active);
        super.openPanel();
    }

    /** Opens the panel and taps shortcut key i at the middle of its hit box. */
    @Override
    protected void tapKey(int i) {
        openPanel();
        super.tapKey(i);
    }

    /** Draws a view as its window shows it (panels lay out their touch regions while drawing). */
    private static void draw(View v) {
        Bitmap b = Bitmap.createBitmap(Math.max(1, v.getWidth()), Math.max(1, v.getHeight()), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        b.recycle();
    }

    /** A panel's hit test, in the units it takes. */
    private interface Hit {
        int at(float x, float y);
    }

    /** A point (in the hit test's units) where it answers target: a scan in steps of 2. */
    private static float[] find(View v, Hit hit, int target) {
        for (int y = 0; y < v.getHeight(); y += 2) {
            for (int x = 0; x < v.getWidth(); x += 2) {
                if (hit.at(x, y) == target) return new float[]{x, y};
            }
        }
        throw new AssertionError("no target " + target);
    }

    // ---- quick panel: the tap macros (0) -------------------------------------------------------

    @Test
    public void quickPanelListsTheMacrosAndDimsTheirMarkers() {
        // Two saved tap macros (15 fields each, as the macro editor stores them).
        prefs.edit().putString("macros", "10,20,0,30,40,12,1,0,0,0,0,0,0,0,0;50,60,1,70,80,12,2,0,0,0,0,0,0,0,0")
                .putInt("macro_opacity", 35).commit();
        tapKey(KEY_QUICK);
        unnamed.QuickPanel quick = ball.quickPanel;
        assertNotNull(quick);
        assertEquals(2, quick.macros.size());
        assertEquals("35%", quick.rows[0]);
        assertTrue(ball.stripView.suspended);
        // A tap outside closes it; the markers come back and so does the ball.
        tap(quick, 1, 1);
        assertNull(ball.quickPanel);
        assertFalse(ball.stripView.suspended);
        assertEquals(View.VISIBLE, ball.dockView.getVisibility());
    }

    // ---- ball and menu settings (1) -----------------------------------------------------------

    @Test
    public void ballSettingsResizeTheBallAndAreSaved() {
        tapKey(KEY_BALL);
        unnamed.MenuSettingsView view = ball.menuSettingsView;
        assertNotNull(view);
        assertNull(ball.panel);
        float d = ball.theme.density;
        float panelLeft = (view.viewWidth - 420f) / 2f, panelTop = Math.max(8f, (view.viewHeight - 252f) / 2f);
        float rowLeft = panelLeft + 140f;
        // "+" of the size row, "-" of the opacity row.
        tap(view, (rowLeft + 249f) * d, (panelTop + 80f) * d);
        tap(view, (rowLeft + 13f) * d, (panelTop + 135f) * d);
        assertEquals(105, prefs.getInt("ball_size", 0));
        assertEquals(95, prefs.getInt("ball_opacity", 0));
        assertEquals(105 * 64f / 100f, ball.ballSize, 0.001f);
        assertEquals(0.95f, ball.ballAlpha, 0.001f);
        // A tap outside the card closes it and brings the ball back.
        tap(view, 2, 2);
        assertNull(ball.menuSettingsView);
        assertEquals(View.VISIBLE, ball.dockView.getVisibility());
    }

    // ---- stats overlay (5) ---------------------------------------------------------------------

    @Test
    public void statsOverlayTurnedOnShowsFiguresAndSavesItsRows() throws Exception {
        battery(57, 386);
        android.app.ActivityManager.MemoryInfo memory = new android.app.ActivityManager.MemoryInfo();
        memory.totalMem = 8_000_000_000L;
        memory.availMem = 2_000_000_000L;
        shadowOf(app.getSystemService(android.app.ActivityManager.class)).setMemoryInfo(memory);
        tapKey(KEY_STATS);
        unnamed.MonitorOverlayView config = ball.statsConfigPanel;
        assertNotNull(config);
        idle(200);
        float d = ball.theme.density;
        float left = config.getWidth() - 460f * d, top = config.getHeight() / 2f - 192f * d;
        // The header's switch turns the bubble on.
        tap(config, left + 365f * d, top + 44f * d);
        SharedPreferences monitor = app.getSharedPreferences("selderel_monitor", Context.MODE_PRIVATE);
        assertTrue(monitor.getBoolean("on", false));
        unnamed.FloatingBubbleController stats = ball.edgeBar;
        assertTrue(stats.enabled);
        assertNotNull(stats.bubbleView);
        unnamed.StatusCapsuleView pill = stats.panelView;
        // The monitor's samples reach the pill: RAM 75 %, battery 57 %, 39 degrees.
        await(() -> "57".equals(pill.texts[3]));
        assertEquals("75", pill.texts[2]);
        assertEquals("39", pill.texts[4]);
        // A row tap (GPU, the second row) shows that figure too and is saved.
        assertFalse(pill.active[1]);
        tap(config, left + 200f * d, top + (76f + 51f + 25f) * d);
        assertTrue(stats.slotFlags[1]);
        assertTrue(pill.active[1]);
        assertTrue(monitor.getBoolean("en_1", false));
    }

    // ---- refresh-rate picker (9) ---------------------------------------------------------------

    /** The display offers 60, 90 and 120 Hz at its current size. */
    private void displayRates() {
        android.view.Display.Mode current = app.getSystemService(android.hardware.display.DisplayManager.class).getDisplay(0).getMode();
        int w = current.getPhysicalWidth(), h = current.getPhysicalHeight();
        org.robolectric.shadows.ShadowDisplayManager.setSupportedModes(0, current,
                new android.view.Display.Mode(11, w, h, 90f), new android.view.Display.Mode(12, w, h, 119.88f));
    }

    private static void tapRate(unnamed.ResolutionPickerView picker, int hz) {
        int i = 0;
        while (picker.values[i] != hz) i++;
        float top = (picker.height - picker.rowHeight) / 2f + 70f;
        tap(picker, (picker.itemX(i) + 32f) * picker.scale, (top + 20f) * picker.scale);
    }

    @Test
    public void refreshRatePickedIsSavedAndApplied() throws Exception {
        displayRates();
        RecordingShell shell = RecordingShell.connect(app);
        tapKey(KEY_RATE);
        unnamed.ResolutionPickerView picker = ball.helpView;
        assertNotNull(picker);
        // The display's rates, highest first, after the "default" choice (0).
        assertEquals(java.util.Arrays.toString(new int[]{0, 120, 90, 60}), java.util.Arrays.toString(picker.values));
        shell.commands.clear();
        tapRate(picker, 90);
        await(() -> shell.ran("peak_refresh_rate 90"));
        assertTrue(shell.commands.toString(), shell.ran("peak_refresh_rate 90"));
        assertEquals(90, unnamed.RefreshRateStore.getForPackage(app, GAME).refreshRate);
        // Reopened, the panel's key shows the picked rate.
        tap(picker, 1, 1);
        assertNull(ball.helpView);
        tap(ball.dockView, ballCentreX(), ballCentreY());
        assertEquals("90", ball.panel.refreshRateLabel);
        assertTrue(ball.panel.refreshRateLocked);
    }

    @Test
    public void refreshRatePickerWithoutAdbLeadsToPairing() {
        displayRates();
        tapKey(KEY_RATE);
        unnamed.ResolutionPickerView picker = ball.helpView;
        // The rates are dimmed under the access card, whose button opens the pair screen.
        tap(picker, picker.totalWidth / 2f * picker.scale, picker.computeTrackY() * picker.scale);
        Intent pair = shadowOf(app).getNextStartedActivity();
        assertEquals(com.selderel.optimize.MainActivity.class.getName(), pair.getComponent().getClassName());
        assertTrue(pair.getBooleanExtra("com.selderel.optimize.OPEN_PAIR", false));
        assertFalse(ball.foreground);
        assertEquals(0, unnamed.RefreshRateStore.getForPackage(app, GAME).refreshRate);
    }

    // ---- drag and stable-aim slots (12, 22) ---------------------------------------------------

    /** Taps the slot picker's close button. */
    private static void closePicker(unnamed.DragSettingsView picker) {
        float d = picker.density;
        tap(picker, (picker.panelX + 280f - 14f - 26f - 6f - 13f) * d, (picker.panelY + 25f) * d);
    }

    @Test
    public void slotsNeedAuthorisedAdbThenTurnOnAndOff() throws Exception {
        tapKey(KEY_DRAG);
        // Without ADB the drag slot stays off; its picker opens, telling so.
        assertFalse(prefs.getBoolean("slot0_on", false));
        assertFalse(ball.captureMask.embedded);
        closePicker(ball.captureMask);
        assertNull(ball.captureMask);

        RecordingShell shell = RecordingShell.connect(app);
        tapKey(KEY_AIM);
        assertTrue(prefs.getBoolean("slot1_on", false));
        assertTrue(ball.captureMask.embedded);
        closePicker(ball.captureMask);
        // The stable-aim marker shows over the game, and its touch script goes to the device.
        assertNotNull(ball.slots[1].overlay);
        assertEquals(View.VISIBLE, ball.slots[1].overlay.getVisibility());
        await(() -> shell.ran("printf"));
        assertTrue(shell.ran("printf"));
        // Tapped again, it turns off and says so.
        tapKey(KEY_AIM);
        assertFalse(prefs.getBoolean("slot1_on", true));
        assertEquals(app.getString(R.string.hd_stable_aim_off), ball.panel.clockView.message);
    }

    // ---- sound profile and equalizer (17) -----------------------------------------------------

    /** Taps the sound panel's control whose hit region is id (and arg), as drawn now. */
    private static void tapSound(unnamed.EqualizerView eq, int id, int arg) {
        unnamed.SoundGameView controls = eq.controlsPanel;
        draw(eq);
        float d = eq.density;
        float[] at = find(controls, (x, y) -> controls.hitTest(x, y) == id && controls.hitArg == arg ? 1 : 0, 1);
        int[] xy = new int[2];
        controls.getLocationInWindow(xy);
        tap(eq, at[0] * d + xy[0], at[1] * d + xy[1]);
    }

    @Test
    public void soundProfileSwitchedOnAppliesItsPresetOrSaysItFailed() throws Exception {
        RecordingShell.connect(app);
        tapKey(KEY_SOUND);
        unnamed.EqualizerView eq = ball.equalizer;
        assertNotNull(eq);
        idle(600);
        unnamed.SaveData sound = ball.soundController;
        // The power switch turns this game's profile on.
        tapSound(eq, 3, 0);
        SharedPreferences saved = app.getSharedPreferences("selderel_sound", Context.MODE_PRIVATE);
        assertTrue(saved.getBoolean("on:" + GAME, false));
        idle(1000);
        // Preset tile 3 is saved for the game; this phone's equalizer has no presets of its
        // own, so applying it fails and the panel says so.
        tapSound(eq, 6, 3);
        idle(200);
        assertEquals(3, unnamed.SlotData.parse(saved.getString("eq:" + GAME, null)).selectedBand);
        assertEquals(5, sound.getState());
        assertEquals(6, sound.currentMode());
        assertNull(sound.effect);
        // The custom curve (tile 8) needs no preset: it goes to the output mix's equalizer.
        tapSound(eq, 6, 8);
        idle(200);
        assertEquals(8, unnamed.SlotData.parse(saved.getString("eq:" + GAME, null)).selectedBand);
        assertEquals(2, sound.getState());
        assertEquals(8, sound.appliedPreset);
        assertTrue(sound.effect.getEnabled());
    }

    // ---- crosshair (its editor opens over a capture of the screen, 11) ------------------------

    @Test
    public void captureWithoutAccessibilityServiceAsksForIt() {
        tapKey(KEY_CAPTURE);
        assertFalse(ball.previewPending);
        assertEquals(app.getString(R.string.hd_enable_access), ball.panel.clockView.message);
    }

    @Test
    public void crosshairEditedOverACaptureIsSavedAndShown() throws Exception {
        // The screen the shell's screencap gives.
        java.io.File png = java.io.File.createTempFile("screen", ".png");
        png.deleteOnExit();
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(64, 36, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", png);
        RecordingShell shell = RecordingShell.connect(app).runInSh("cat '" + png.getPath());
        shell.reply("screencap", png.getPath() + "\n");
        OverlayAccessService access = Robolectric.buildService(OverlayAccessService.class).create().get();
        access.onServiceConnected();
        try {
            tapKey(KEY_CAPTURE);
            assertTrue(ball.previewPending);
            idle(300);
            await(() -> ball.capturePreview != null);
            unnamed.ColorWheelView editor = ball.capturePreview;
            assertNotNull(editor);
            assertNotNull(editor.sourceBitmap);
            idle(300);
            // The switch turns the crosshair on: saved, and the editor stays open.
            float[] toggle = find(editor, editor::hitTestTarget, 5);
            tap(editor, toggle[0], toggle[1]);
            SharedPreferences crosshair = app.getSharedPreferences("selderel_crosshair", Context.MODE_PRIVATE);
            assertTrue(crosshair.getBoolean("on", false));
            assertEquals(editor, ball.capturePreview);
            // A tap outside closes the editor; the crosshair and the stats bubble show over the game.
            tap(editor, 1, 1);
            idle(300);
            assertNull(ball.capturePreview);
            assertFalse(ball.meterOverlay.hidden);
            assertNotNull(ball.meterOverlay.view);
            assertFalse(ball.edgeBar.hidden);
            assertEquals(View.VISIBLE, ball.dockView.getVisibility());
        } finally {
            access.onDestroy();
        }
    }

    // ---- rest reminder (20) -------------------------------------------------------------------

    @Test
    public void restReminderSavesAndFiresAfterTheMinutes() {
        prefs.edit().putInt("rest_min", 3).putBoolean("rest_repeat", false).commit();
        tapKey(KEY_REST);
        unnamed.RestTimerView rest = ball.restPanel;
        assertNotNull(rest);
        assertNull(ball.panel);
        idle(500);
        draw(rest);
        // 3 minutes stored is raised to the 5-minute floor; the save pill arms the reminder.
        float scale = Math.min(ball.theme.density, Math.min(ball.theme.layoutMode, ball.theme.gravity) / 342f);
        float[] save = find(rest, rest::hitTest, 11);
        tap(rest, save[0] * scale, save[1] * scale);
        assertTrue(ball.timerRunning);
        assertNull(ball.restPanel);
        assertEquals(5, prefs.getInt("rest_min", 0));
        assertNull(ball.tipView);

        openPanel();
        assertTrue(panel.bubbleShown);
        assertFalse(panel.timerOn);

        idle(5 * 60_000 + 500);
        assertNotNull(ball.tipView);
    }

    // ---- heat alert (23) -----------------------------------------------------------------------

    private void battery(int level, int tenthsCelsius) {
        Intent b = new Intent(Intent.ACTION_BATTERY_CHANGED);
        b.putExtra("level", level);
        b.putExtra("scale", 100);
        b.putExtra("temperature", tenthsCelsius);
        app.sendStickyBroadcast(b);
    }

    @Test
    public void heatAlertTurnsOnAndWarnsOnEachRise() {
        battery(60, 352);
        tapKey(KEY_HEAT);
        assertNotNull(ball.popupView);
        assertTrue(prefs.getBoolean("heat_on", false));
        assertTrue(ball.idleTracker.popupShown);
        // Closing the panel (a tap outside its card) arms the watch on the battery broadcast.
        tap(ball.popupView, 1, 1);
        assertNull(ball.popupView);
        assertTrue(ball.idleTracker.receiverRegistered);
        assertEquals(0, ball.idleTracker.state);

        battery(60, 472);
        idle(100);
        assertEquals(2, ball.idleTracker.state);
        assertEquals(app.getString(R.string.gs_temp_hot) + " · 47°C", ball.toast.message);
        // Cooling only records the state; a new rise past the warm limit (41) warns again.
        battery(60, 380);
        idle(100);
        assertEquals(0, ball.idleTracker.state);
        battery(60, 425);
        idle(100);
        assertEquals(app.getString(R.string.gs_temp_warm) + " · 43°C", ball.toast.message);
        assertEquals(2, ball.idleTracker.count);
    }

    @Test
    public void heatPanelSmoothingSwitchIsSavedAndItsKnobSlides() {
        battery(60, 352);
        // The switch acts only with the accessibility service; without it the row opens pairing.
        OverlayAccessService access = Robolectric.buildService(OverlayAccessService.class).create().get();
        access.onServiceConnected();
        try {
            tapKey(KEY_HEAT);
            unnamed.ThermostatView heat = ball.popupView;
            assertEquals(0f, heat.toggleProgress, 0f);
            idle(300);
            float[] toggle = find(heat, (x, y) -> heat.hitTest(x / heat.scale, y / heat.scale), 5);
            tap(heat, toggle[0], toggle[1]);
            idle(200);
            assertTrue(prefs.getBoolean("heat_ram", false));
            assertEquals(1f, heat.toggleProgress, 0f);
        } finally {
            access.onDestroy();
        }
    }

    @Test
    public void heatAlertTappedAgainTurnsOff() {
        prefs.edit().putBoolean("heat_on", true).commit();
        tapKey(KEY_HEAT);
        assertFalse(prefs.getBoolean("heat_on", true));
        assertNull(ball.popupView);
        assertFalse(ball.idleTracker.receiverRegistered);
        assertNotNull(ball.panel);
        assertEquals(app.getString(R.string.hd_heat_alert_off), ball.panel.clockView.message);
    }

    // ---- screenshot (4) ------------------------------------------------------------------------

    @Test
    public void screenshotWithoutAccessibilityServiceReportsFailure() {
        tapKey(KEY_SHOT);
        assertFalse(ball.shotPending);
        assertNull(ball.panel);
        assertEquals(app.getString(R.string.hd_screenshot_fail), ball.toast.message);
        assertEquals(View.VISIBLE, ball.dockView.getVisibility());
    }

    /** The system's screenshot: a GPU-sampled buffer, as the platform hands it to the service. */
    @org.robolectric.annotation.Implements(value = android.accessibilityservice.AccessibilityService.class, minSdk = 30)
    public static class ScreenShadow extends org.robolectric.shadows.ShadowAccessibilityService {
        @org.robolectric.annotation.Implementation
        protected void takeScreenshot(int display, java.util.concurrent.Executor executor,
                                      android.accessibilityservice.AccessibilityService.TakeScreenshotCallback callback) {
            executor.execute(() -> {
                android.hardware.HardwareBuffer buffer = android.hardware.HardwareBuffer.create(8, 8,
                        android.hardware.HardwareBuffer.RGBA_8888, 1,
                        android.hardware.HardwareBuffer.USAGE_GPU_SAMPLED_IMAGE | android.hardware.HardwareBuffer.USAGE_CPU_READ_OFTEN);
                callback.onSuccess(org.robolectric.util.ReflectionHelpers.callConstructor(
                        android.accessibilityservice.AccessibilityService.ScreenshotResult.class,
                        org.robolectric.util.ReflectionHelpers.ClassParameter.from(android.hardware.HardwareBuffer.class, buffer),
                        org.robolectric.util.ReflectionHelpers.ClassParameter.from(android.graphics.ColorSpace.class,
                                android.graphics.ColorSpace.get(android.graphics.ColorSpace.Named.SRGB)),
                        org.robolectric.util.ReflectionHelpers.ClassParameter.from(long.class, SystemClock.elapsedRealtimeNanos())));
            });
        }
    }

    /** Robolectric's bitmaps cannot wrap a hardware buffer: the wrap gives a plain bitmap of its size. */
    @org.robolectric.annotation.Implements(Bitmap.class)
    public static class WrapShadow extends org.robolectric.shadows.ShadowLegacyBitmap {
        @org.robolectric.annotation.Implementation
        protected static Bitmap wrapHardwareBuffer(android.hardware.HardwareBuffer buffer, android.graphics.ColorSpace space) {
            return Bitmap.createBitmap(buffer.getWidth(), buffer.getHeight(), Bitmap.Config.ARGB_8888);
        }
    }

    @Test
    @org.robolectric.annotation.Config(shadows = {ScreenShadow.class, WrapShadow.class})
    public void screenshotThroughAccessibilityServiceIsSavedToTheGallery() throws Exception {
        OverlayAccessService access = Robolectric.buildService(OverlayAccessService.class).create().get();
        access.onServiceConnected();
        // The gallery: whichever image row the media store makes, its file takes the JPEG.
        org.robolectric.shadows.ShadowContentResolver resolver = shadowOf(ball.context.getContentResolver());
        android.net.Uri images = android.provider.MediaStore.Images.Media.getContentUri(android.provider.MediaStore.VOLUME_EXTERNAL_PRIMARY);
        java.io.ByteArrayOutputStream file = new java.io.ByteArrayOutputStream();
        for (int id = 0; id < 100; id++) resolver.registerOutputStream(android.content.ContentUris.withAppendedId(images, id), file);
        try {
            tapKey(KEY_SHOT);
            assertTrue(ball.shotPending);
            // The overlays hide for the shot, which is taken 200 ms later.
            assertTrue(ball.edgeBar.hidden || ball.edgeBar.bubbleView == null);
            idle(300);
            // The shot's thumbnail shows over the game, and the shot goes to the gallery.
            assertFalse(ball.shotPending);
            assertNotNull(ball.captureOverlay);
            draw(ball.captureOverlay); // within its first 500 ms, while the icon pulses
            await(() -> ball.resultReady);
            assertTrue(String.valueOf(ball.savedImageUri), String.valueOf(ball.savedImageUri).startsWith(images + "/"));
            byte[] jpeg = file.toByteArray();
            assertTrue(jpeg.length > 2 && jpeg[0] == (byte) 0xFF && jpeg[1] == (byte) 0xD8);
            android.content.ContentValues row = resolver.getInsertStatements().get(0).getContentValues();
            assertEquals("image/jpeg", row.getAsString(android.provider.MediaStore.Images.Media.MIME_TYPE));
            // The thumbnail leaves after 560 ms and the result is told.
            idle(700);
            assertNull(ball.captureOverlay);
            assertEquals(app.getString(R.string.hd_saved_gallery, unnamed.ScreenCapture.ALBUM_NAME), ball.toast.message);
        } finally {
            access.onDestroy();
        }
    }

    // ---- session timer (21) -------------------------------------------------------------------

    @Test
    public void sessionTimerStartsShowsAndCounts() {
        tapKey(KEY_TIMER);
        FloatingTimerOverlay timer = ball.tipBar;
        assertTrue(timer.restored);
        assertTrue(app.getSharedPreferences("selderel_timer", Context.MODE_PRIVATE).getBoolean("on", false));
        assertNotNull(timer.overlayView);
        assertEquals(app.getString(R.string.hd_timer_on), ball.panel.clockView.message);

        // It counts, and its window follows each second.
        idle(61_000);
        long elapsed = timer.getElapsedMillis();
        assertTrue(String.valueOf(elapsed), elapsed >= 61_000 && elapsed < 63_000);
        assertEquals(timer.overlayView.computeProgress(), timer.overlayView.progressFraction, 0.02f);
        // Its key is lit when the panel opens again (the rest reminder's is not): a tap on empty
        // space closes the panel.
        tap(panel, 4, panel.getHeight() - 4);
        idle(500);
        assertNull(ball.panel);
        openPanel();
        assertTrue(panel.timerOn);
        assertFalse(panel.bubbleShown);
    }
}
