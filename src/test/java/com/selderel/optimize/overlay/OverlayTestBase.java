/*
 * Sets up the overlay tests. Before each test, the StandIns rule supplies the server, drawing over
 * other apps is allowed, the service's static flags are cleared, and ZyCore is started with a
 * fresh balance. startService builds the service through Robolectric and keeps its controller as
 * ball. openPanel taps the ball's centre and keeps the panel. tapKey converts a key index into
 * touch coordinates and checks that the panel's own hit test finds that key before tapping.
 * Subclasses must call startService before openPanel, and openPanel before tapKey, since each
 * reads the field that the one before it set.
 */
package com.selderel.optimize.overlay;

import static com.selderel.optimize.testing.Drive.idle;
import static com.selderel.optimize.testing.Drive.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.selderel.optimize.core.ZyCore;
import com.selderel.optimize.core.stub.ZyServerStub;
import com.selderel.optimize.testing.StandIns;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowSettings;

import unnamed.FeatureWheelView;
import unnamed.FloatingBallController;

/**
 * The overlay tests' set-up: the server stand-in, ZyCore started with its balance, drawing over
 * other apps allowed and the service's static flags clear; then the overlay service started as
 * the game space starts it, a tap on the floating ball that opens the panel, taps on its keys.
 */
public abstract class OverlayTestBase {
    @Rule
    public final StandIns standIns = new StandIns();
    /**
     * Field initialisers run in order, so standIns must be declared before server, which reads
     * from it.
     */
    protected final ZyServerStub server = standIns.server;
    protected final Application app = RuntimeEnvironment.getApplication();
    protected FloatingBallController ball;
    protected FeatureWheelView panel;

    @Before
    public void startCore() {
        // Without overlay permission the ball's windows could not be added.
        ShadowSettings.setCanDrawOverlays(true);
        OverlayService.isRunning = false;
        OverlayService.isLaunching = false;
        ZyCore.start(app, null);
        // The balance must be loaded before any test calls featureOpen.
        assertTrue(ZyCore.refreshBalance(true));
    }

    /** The service's flags are static: a test that leaves them set would hold off other tests' restores. */
    @After
    public void clearServiceFlags() {
        OverlayService.isRunning = false;
        OverlayService.isLaunching = false;
    }

    /** Starts the overlay service as the game space starts it (intent null: for no game); its ball is ball. */
    protected ServiceController<OverlayService> startService(Intent intent) {
        // Start flags 0 and start id 1; the controller is read straight after onStartCommand, and
        // it is null when the service stopped itself.
        ServiceController<OverlayService> c = Robolectric.buildService(OverlayService.class, intent).create().startCommand(0, 1);
        ball = c.get().controller;
        return c;
    }

    protected float ballCentreX() {
        // The ball's position plus half its size gives its centre in the ball's units; multiplying
        // by metrics.cornerRadius gives touch coordinates.
        return (ball.ballX + ball.ballSize / 2f) * ball.metrics.cornerRadius;
    }

    protected float ballCentreY() {
        return (ball.ballY + ball.ballSize / 2f) * ball.metrics.cornerRadius;
    }

    /** A tap on the floating ball opens the panel. */
    protected void openPanel() {
        tap(ball.dockView, ballCentreX(), ballCentreY());
        // The panel opens through posted work, so it exists only after idling.
        idle(1000);
        panel = ball.panel;
        assertNotNull(panel);
    }

    /** Taps shortcut key i at the middle of its hit box. A tap runs synchronously. */
    protected void tapKey(int i) {
        // theme.strokeWidth is the scale from design units to pixels for the key's offsets.
        float unit = ball.theme.strokeWidth;
        // The tap goes 60 design units past the key's left edge, then 49 scaled units further.
        float x = panel.mapX(panel.shortcutView.keyX(i) + 60f) + 49f * unit;
        // (i % 6) / 3 uses integer division, so keys 0 to 2 and 6 to 8 get row 0 and keys 3 to 5
        // and 9 to 11 get row 1. For example, 10 % 6 = 4 and 4 / 3 = 1, giving 79.5 + 64 = 143.5
        // before scaling.
        float y = panel.scaleDp((i % 6) / 3 * 79.5f + 64f) + 35.75f * unit;
        // Checking the hit test first means a wrong point fails here instead of tapping a
        // neighbouring key without notice.
        assertEquals(i, panel.shortcutView.hitTestKey(x, y));
        tap(panel, x, y);
    }
}
