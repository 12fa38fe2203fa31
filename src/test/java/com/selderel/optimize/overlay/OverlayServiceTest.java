/*
 * Covers what the overlay service does from a start through its stop: the foreground notification,
 * the permit check, the expiry timer that renews or stops, the floating ball and its docking, and
 * the record left when it stops. Each test starts the service through start(), which builds it
 * with no game and idles the looper. The tests then act on the server object from the base class:
 * they move its clock, close a feature, or stop it. The outcomes are read from the service's
 * fields, the Robolectric shadows and the app's shared preferences. Work on background threads is
 * waited for with await, since idling the looper alone does not finish it.
 */
package com.selderel.optimize.overlay;

import static com.selderel.optimize.testing.Drive.await;
import static com.selderel.optimize.testing.Drive.idle;
import static com.selderel.optimize.testing.Drive.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.MotionEvent;
import android.view.View;

import com.selderel.optimize.R;
import com.selderel.optimize.core.ZyCore;
import com.selderel.optimize.testing.RecordingShell;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

/**
 * The overlay service's jobs, from its start as the game space starts it: the foreground
 * notification, the permit gate, the expiry timer, the floating ball, and the stop.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class OverlayServiceTest extends OverlayTestBase {
    /**
     * Every test here starts the service the same way; the half second of idling lets the start's
     * posted work run before any check.
     */
    private ServiceController<OverlayService> start() {
        ServiceController<OverlayService> c = startService(null);
        idle(500);
        return c;
    }

    @Test
    public void startWithPermitShowsForegroundNotificationAndBall() {
        assertEquals(1, ZyCore.featureOpen(0, null));
        OverlayService service = start().get();

        // Id 4201 is posted on every start, even the one without a permit in the next test, so the
        // service goes to the foreground before it decides whether to stay.
        assertEquals(4201, shadowOf(service).getLastForegroundNotificationId());
        NotificationManager nm = app.getSystemService(NotificationManager.class);
        assertNotNull(nm.getNotificationChannel("selderel_overlay"));
        assertFalse(shadowOf(service).isStoppedBySelf());
        assertTrue(OverlayService.isRunning);
        assertNotNull(service.controller.ballView);
        assertNotNull(service.controller.dockView);
        // The "live_at" key in the stop log is the mark that a running service leaves.
        assertTrue(app.getSharedPreferences("selderel_stop_log", Context.MODE_PRIVATE).contains("live_at"));
    }

    @Test
    public void withoutPermitServiceStops() {
        // No featureOpen call here, so feature 0 has no active permit when the service starts.
        assertFalse(ZyCore.featureActive(0));
        OverlayService service = start().get();

        assertEquals(4201, shadowOf(service).getLastForegroundNotificationId());
        assertTrue(shadowOf(service).isStoppedBySelf());
        assertEquals("no_permit", service.stopReason);
        // The controller is never built, so no ball or dock exists after this stop.
        assertNull(service.controller);
    }

    @Test
    public void expiryTimerRenewsInTheLastMinute() throws Exception {
        // A 61-second permit puts the start of its last minute about one second after the start,
        // so the timer fires almost at once.
        server.permitSeconds[0] = 61;
        assertEquals(1, ZyCore.featureOpen(0, null));
        int balance = ZyCore.balance();
        OverlayService service = start().get();

        // The check wakes when the last minute begins; by then the server's permit has run out,
        // so the renewal buys a new one.
        server.advanceClock(62_000L);
        server.permitSeconds[0] = 3600;
        idle(2000);
        // The check runs off the main thread, so the test polls until it has finished and the
        // permit reads past 60, which the old permit could not after 62 seconds.
        await(() -> !service.checking && ZyCore.featureInfo(0)[3] > 60);

        assertFalse(shadowOf(service).isStoppedBySelf());
        assertTrue(ZyCore.featureActive(0));
        // The balance drops by exactly one feature cost, so exactly one renewal was bought.
        assertEquals(balance - server.featureCost[0], ZyCore.balance());
    }

    @Test
    public void expiryTimerStopsWithPermitExpiredWhenRenewalFails() throws Exception {
        server.permitSeconds[0] = 61;
        assertEquals(1, ZyCore.featureOpen(0, null));
        OverlayService service = start().get();

        server.advanceClock(62_000L);
        // A closed feature makes the server refuse the renewal, which leads to the permit_expired
        // stop.
        server.closedFeatures.add(0);
        idle(2000);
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

        // The server is stopped without moving its clock, so the permit has not yet run out while
        // the check cannot reach the server.
        server.stop();
        idle(2000);
        await(() -> !service.checking);

        assertFalse(shadowOf(service).isStoppedBySelf());
        // Neither stopped by itself nor finished: the failed check is left to a later retry.
        assertFalse(service.finished);
    }

    @Test
    public void ballDragsDocksAndOpensPanelOnTap() {
        assertEquals(1, ZyCore.featureOpen(0, null));
        start();
        View dock = ball.dockView;
        float cx = ballCentreX(), cy = ballCentreY();

        // The drag goes from the ball's centre, 200 across and 300 down, then to x 2 at the left
        // edge, and lifts there.
        touch(dock, MotionEvent.ACTION_DOWN, cx, cy);
        touch(dock, MotionEvent.ACTION_MOVE, cx + 200, cy + 300);
        touch(dock, MotionEvent.ACTION_MOVE, 2, cy + 300);
        touch(dock, MotionEvent.ACTION_UP, 2, cy + 300);
        idle(1000);
        SharedPreferences prefs = (SharedPreferences) ball.settings.target;
        // The left dock side is both saved in the ball's settings and kept in the controller.
        assertEquals("left", prefs.getString("ball_dock", ""));
        assertEquals("left", ball.dockSide);

        // ballCentreX and ballCentreY read the ball's position again, so the tap after the move
        // still finds the ball at its docked place.
        openPanel();
    }

    @Test
    public void stopRecordsTheReasonAndRestoresTheBatterySaver() throws Exception {
        assertEquals(1, ZyCore.featureOpen(0, null));
        ServiceController<OverlayService> c = start();
        SharedPreferences saver = app.getSharedPreferences("selderel_hemat_baterai", Context.MODE_PRIVATE);
        // These two flags mark the battery saver as switched on by the app; the stop's restore
        // clears them.
        saver.edit().putBoolean("applied", true).putBoolean("saver_by_us", true).commit();
        // ADB access through the libadb stand-in: commands run in this machine's sh.
        RecordingShell.connect(app).runInSh("");
        // onTaskRemoved runs before destroy, so the first entry in the stop log's queue names
        // task_removed as the reason.
        c.get().onTaskRemoved(null);
        c.destroy();
        String log = app.getSharedPreferences("selderel_stop_log", Context.MODE_PRIVATE).getString("queue", "");
        assertTrue(log, log.startsWith("task_removed,"));
        // The restore runs 15 s after the stop, on its own thread.
        idle(16000);
        // The restore runs on its own thread, so the flags are polled for until they are removed.
        await(() -> !saver.contains("applied"));
        assertFalse(saver.contains("applied"));
        assertFalse(saver.contains("saver_by_us"));
    }
}
