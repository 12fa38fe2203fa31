package com.selderel.optimize.overlay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.selderel.optimize.R;
import com.selderel.optimize.core.ZyCore;
import com.selderel.optimize.core.stub.ZyServerStub;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;

import java.util.concurrent.TimeUnit;

import unnamed.FeatureWheelView;
import unnamed.FloatingBallController;

/** The panel's features, from the overlay service's start and a tap on the floating ball. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class OverlayPanelTest {
    private ZyServerStub server;
    private Application app;
    private FloatingBallController ball;
    private FeatureWheelView panel;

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
        OverlayService service = Robolectric.buildService(OverlayService.class).create().startCommand(0, 1).get();
        idle();
        ball = service.controller;
        float unit = ball.metrics.cornerRadius;
        float x = (ball.ballX + ball.ballSize / 2f) * unit, y = (ball.ballY + ball.ballSize / 2f) * unit;
        touch(ball.dockView, MotionEvent.ACTION_DOWN, x, y);
        touch(ball.dockView, MotionEvent.ACTION_UP, x, y);
        idle();
        panel = ball.panel;
        assertNotNull(panel);
    }

    @After
    public void tearDown() {
        OverlayService.isRunning = false;
        OverlayService.isLaunching = false;
        server.stop();
        System.clearProperty("selderel.core.url");
    }

    private static void idle() {
        for (int i = 0; i < 10; i++) ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    }

    private static void touch(View v, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(t, t, action, x, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    /** A tap runs synchronously; the looper is not idled, as edit mode redraws every frame. */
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
    public void featureWithoutPanelSaysComingSoon() {
        // Slot 8 holds feature 8 by default, which no branch of the dispatch handles.
        assertEquals(8, panel.slots[8]);
        tapKey(8);
        assertEquals(app.getString(R.string.tp_pl_coming_soon), panel.clockView.message);
        assertEquals(View.VISIBLE, panel.clockView.getVisibility());
    }

    @Test
    public void editedSlotsAreSavedInPrefSlots() {
        tap(panel.mapX(640f), panel.scaleDp(266f + panel.openProgress * 240f));
        assertTrue(panel.editing);
        // In edit mode a tap on an occupied slot clears it, and the twelve slots are saved.
        tapKey(5);
        assertEquals(-1, panel.slots[5]);
        SharedPreferences prefs = (SharedPreferences) ball.settings.target;
        assertEquals("0,1,2,3,4,-1,6,7,8,9,10,11", prefs.getString("slots", ""));
    }
}
