package com.selderel.optimize;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AppOpsManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Process;
import android.os.SystemClock;
import android.provider.Settings;

import androidx.fragment.app.FragmentManager;

import com.selderel.optimize.core.ZyCore;
import com.selderel.optimize.core.stub.ZyServerStub;
import com.selderel.optimize.overlay.OverlayService;
import com.selderel.optimize.testing.StandIns;
import com.selderel.optimize.testing.Views;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowSettings;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import unnamed.BillingManager;
import unnamed.CheckInView;
import unnamed.FadeOverlayDialog;
import unnamed.NetworkOffDialog;
import unnamed.RestrictionDialog;

/** The jobs of the main screen, each from the app's start: MainActivity under Robolectric. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class MainActivityJobsTest {

    @Rule
    public final StandIns standIns = new StandIns();
    private final ZyServerStub server = standIns.server;
    /**
     * Kept so tests can pause, resume, save and recreate the same activity.
     */
    private ActivityController<MainActivity> controller;

    /**
     * These fields are static and outlive a test in the same process. Resetting them means each
     * test starts with no check armed, running or counted, and no cooldown.
     */
    @Before
    public void clearPurchaseCheck() {
        MainActivity.purchaseCheckArmed = false;
        MainActivity.purchaseCheckRunning = false;
        MainActivity.purchaseCheckCount = 0;
        MainActivity.nextPurchaseCheckAt = 0;
        MainActivity.purchasesBlocked = false;
        RestrictionDialog.showing = false;
    }

    private MainActivity start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Window focus is reported explicitly, as a device would report it once the window is
        // shown.
        controller.windowFocusChanged(true);
        return controller.get();
    }

    /** Runs the main looper in steps until the condition holds (background threads answer meanwhile). */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // At most 200 rounds of 50 simulated ms plus 10 real ms: 10 s of app time and about 2 s of
        // wall time before the assertion fails with its message.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
        assertTrue("condition not reached", done.getAsBoolean());
    }

    /**
     * Advances the simulated clock by ms and runs every main-looper task that falls due within it.
     */
    private static void idle(long ms) {
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }

    @Test
    public void launchShowsTheSplashThenHomeWithEveryTab() {
        // Built without visible(), so the splash is caught while only the home fragment exists.
        // After visible() and 1900 ms, the splash is gone and all four tab fragments exist.
        controller = Robolectric.buildActivity(MainActivity.class).create().start().resume();
        MainActivity a = controller.get();
        assertTrue(a.splashShowing);
        FragmentManager fm = a.getSupportFragmentManager();
        assertNotNull(fm.findFragmentByTag("home"));
        assertNull(fm.findFragmentByTag("profile"));

        controller.visible();
        idle(1900);
        assertFalse(a.splashShowing);
        for (String tag : new String[] {"home", "profile", "game", "pair"}) {
            assertNotNull(tag, fm.findFragmentByTag(tag));
        }
        assertEquals("home", a.currentTab);
        assertTrue(a.homeLayer.touchable);
    }

    @Test
    public void tabsSwitchAndTheChoiceIsKeptUnderZyTab() {
        MainActivity a = start();
        idle(1900);
        a.findViewById(R.id.nav_profile).performClick();
        idle(600);
        assertEquals("profile", a.currentTab);
        assertTrue(a.profileLayer.touchable);
        assertFalse(a.homeLayer.touchable);
        // A translation of 0 within half a pixel means the profile layer has slid fully into
        // place.
        assertEquals(0f, a.profileLayer.getTranslationX(), 0.5f);

        Bundle saved = new Bundle();
        // The tab is saved under zy_tab, and recreate restores it without showing the splash
        // again.
        controller.saveInstanceState(saved);
        assertEquals("profile", saved.getString("zy_tab"));

        controller.recreate();
        idle(600);
        assertEquals("profile", controller.get().currentTab);
        assertFalse(controller.get().splashShowing);
    }

    @Test
    public void permissionPanelListsWhatIsMissingAndOpensItsSettings() {
        Context app = RuntimeEnvironment.getApplication();
        // Usage access is set to MODE_IGNORED, so the panel opens with usage as its current
        // missing item.
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE)).setMode(
                AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(),
                AppOpsManager.MODE_IGNORED);
        MainActivity a = start();
        idle(1900);
        assertNotNull(a.permissionPanel);
        assertTrue(a.permissionPanel.active);
        assertEquals("usage", a.permissionPanel.current.key);

        // A tap opens the usage access settings and sets needsRecheck.
        a.permissionPanel.panel.performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, next.getAction());
        assertTrue(a.permissionPanel.needsRecheck);
    }

    @Test
    public void aFinalNotificationDenialOpensTheNotificationSettings() {
        MainActivity a = start();
        idle(1900);
        // Calls the result handler directly with request code 4101 and a denial. The handler
        // records notif_asked_twice and opens the app's notification settings.
        a.onRequestPermissionsResult(4101, new String[] {Manifest.permission.POST_NOTIFICATIONS},
                new int[] {PackageManager.PERMISSION_DENIED});
        assertTrue(a.getSharedPreferences("selderel_perm", Context.MODE_PRIVATE)
                .getBoolean("notif_asked_twice", false));
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS,
                shadowOf(a).getNextStartedActivity().getAction());
    }

    @Test
    public void dailyCheckInOnResumeShowsTheCheckInDialogAndRaisesTheBalance() throws Exception {
        // Nothing is missing, so no permission panel holds the dialog back.
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(RuntimeEnvironment.getApplication())
                .grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        MainActivity a = start();
        idle(1900);
        // The check-in thread answers; then the dialog waits 1.2 s for a quiet moment.
        FadeOverlayDialog day1 = awaitCheckInDialog(null);
        assertEquals(-1, a.refreshTicket);
        assertEquals(1, ZyCore.levelInfo()[0]);
        // Day one carries no bonus tokens.
        assertEquals(0, day1.bonusTokens);
        int before = ZyCore.balance();
        close(day1);

        // A check-in on each of the next two days; the third day completes level 1 and credits its bonus.
        server.advanceClock(86400000L);
        controller.pause().resume();
        FadeOverlayDialog day2 = awaitCheckInDialog(day1);
        assertEquals(0, day2.bonusTokens);
        // The balance is unchanged on day two.
        assertEquals(before, ZyCore.balance());
        close(day2);
        server.advanceClock(86400000L);
        controller.pause().resume();
        FadeOverlayDialog day3 = awaitCheckInDialog(day2);
        assertEquals(server.levelBonus, day3.bonusTokens);
        assertTrue(day3.leveledUp);
        assertEquals(before + server.levelBonus, ZyCore.balance());
        assertEquals(before + server.levelBonus, day3.newBalance);
        assertEquals(before + server.levelBonus, server.account(ZyCore.playerId()).balance);
        assertEquals(2, ZyCore.levelInfo()[1]);
    }

    /**
     * A tap on the scrim closes the dialog. Its timeline runs on an endless ticker, which
     * Robolectric's animators stop after the first repeat, so the test ticks it once more.
     */
    private static void close(FadeOverlayDialog d) {
        d.scrim.performClick();
        // EXIT_MS plus 50 ms lets the exit animation run past its end.
        idle(FadeOverlayDialog.EXIT_MS + 50);
        d.tick();
        assertFalse(d.dialog.isShowing());
    }

    /** Waits for a check-in dialog other than the last one and returns its figures. */
    private static FadeOverlayDialog awaitCheckInDialog(FadeOverlayDialog last) throws InterruptedException {
        // A lambda cannot assign a local, so a one-element array carries the dialog out of await.
        FadeOverlayDialog[] found = new FadeOverlayDialog[1];
        await(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            // While there is no dialog yet, or the latest one is already dismissed, waiting goes
            // on.
            if (d == null || !d.isShowing()) return false;
            CheckInView sheet = Views.first(d.getWindow().getDecorView(), CheckInView.class);
            found[0] = sheet == null ? null : sheet.state;
            // The dialog is compared by identity with last, so the previous day's dialog, still
            // the latest shown, is not taken for a new one.
            return found[0] != null && found[0] != last;
        });
        return found[0];
    }

    @Test
    public void offlineShowsTheDialogAndRetryRecoversWhenTheNetworkReturns() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment
                .getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        MainActivity a = start();
        idle(1900);
        assertNull(a.retryController.offlineDialog);
        // Taken before the network is cleared, so onLost receives the network that was active.
        Network lost = cm.getActiveNetwork();
        shadowOf(cm).setActiveNetworkInfo(null);
        shadowOf(cm).setDefaultNetworkActive(false);
        // The callback is invoked directly to simulate the loss.
        a.retryController.networkCallback.onLost(lost);
        // 1.5 s without a network bring up the dialog.
        idle(1400);
        assertNull(a.retryController.offlineDialog);
        // At 1600 ms the threshold has passed, while at 1400 ms above it had not, so the dialog
        // appears between the two checks.
        idle(200);
        NetworkOffDialog d = a.retryController.offlineDialog;
        assertNotNull(d);
        assertTrue(d.dialog.isShowing());
        // Counts down from 5, one a second.
        long elapsed = SystemClock.uptimeMillis() - d.startMillis;
        // Integer division: 1200 ms elapsed gives 5 - 1 = 4, and anything under 1000 ms still
        // gives 5.
        assertEquals(5 - (int) (elapsed / 1000), d.countdown);

        // At 0 a retry runs; it finds no network and, after its minimum time, counts down anew.
        for (int i = 0; i < 80 && a.retryController.attemptCount < 2; i++) idle(100);
        assertEquals(2, a.retryController.attemptCount);
        // The same dialog stays open across retries.
        assertEquals(d, a.retryController.offlineDialog);
        idle(1300);
        elapsed = SystemClock.uptimeMillis() - d.startMillis;
        // Under 5000 ms since startMillis only holds if the countdown restarted and moved
        // startMillis.
        assertTrue(elapsed < 5000);
        assertEquals(5 - (int) (elapsed / 1000), d.countdown);

        // Once a connected Wi-Fi network is reported and onAvailable is delivered, the dialog must
        // close within 100 ms.
        shadowOf(cm).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(
                        NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0,
                        true, NetworkInfo.State.CONNECTED));
        shadowOf(cm).setDefaultNetworkActive(true);
        a.retryController.networkCallback.onAvailable(cm.getActiveNetwork());
        idle(100);
        assertNull(a.retryController.offlineDialog);
        assertFalse(d.dialog.isShowing());
    }

    @Test
    public void aBannedAnswerShowsTheRestrictionDialog() throws Exception {
        MainActivity a = start();
        // The restriction is keyed to the player id, so the id must exist first.
        await(() -> !ZyCore.playerId().isEmpty());
        idle(1900);
        server.setRestriction(ZyCore.playerId(), "banned", "cheating", "2099-01-01", "R-1");
        ZyCore.sync();
        controller.pause().resume();
        await(() -> RestrictionDialog.showing);
    }

    @Test
    public void thePurchaseCheckRunsOnceAndLeavesTheAppUnpaid() throws Exception {
        MainActivity a = start();
        // At least one check has finished and none is still running.
        await(() -> MainActivity.purchaseCheckCount >= 1 && !MainActivity.purchaseCheckRunning);
        assertTrue(MainActivity.purchaseCheckArmed);
        assertFalse(ZyCore.premium());

        // Within the 60 s cooldown another resume does not check again.
        int count = MainActivity.purchaseCheckCount;
        controller.pause().resume();
        idle(100);
        assertEquals(count, MainActivity.purchaseCheckCount);
    }

    @Test
    public void thePremiumDialogOpensFromTheProfileAndAnswersUnpaid() throws Exception {
        MainActivity a = start();
        idle(1900);
        a.findViewById(R.id.nav_profile).performClick();
        idle(600);
        // Counted before the tap, so the badge must add exactly one shown dialog.
        int shown = ShadowDialog.getShownDialogs().size();
        a.findViewById(R.id.profile_badge).performClick();
        assertEquals(shown + 1, ShadowDialog.getShownDialogs().size());
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        // The store can't be reached here: no plan is priced, nothing is bought.
        for (int i = 0; i < 30; i++) {
            idle(100);
            Thread.sleep(10);
        }
        // After 3 s of simulated time, the dialog is still open.
        assertTrue(d.isShowing());
        assertFalse(ZyCore.premium());
    }

    @Test
    public void purchaseChecksStopAfterSixTriesWhileBillingIsNotReady() {
        MainActivity a = start();
        // Preset as if six checks had run, with the cooldown over and billing not ready. The call
        // must neither count a seventh check nor mark one running.
        MainActivity.purchaseCheckArmed = true;
        MainActivity.purchaseCheckRunning = false;
        MainActivity.purchaseCheckCount = 6;
        MainActivity.nextPurchaseCheckAt = 0;
        BillingManager.ready = false;
        a.checkPurchases(false, true);
        assertEquals(6, MainActivity.purchaseCheckCount);
        assertFalse(MainActivity.purchaseCheckRunning);
    }

    @Test
    public void afterTheFirstFrameTheRestoreWaitsForAccessAndTheTopicsFailQuietly() throws Exception {
        // Something was applied before: with no root, Shizuku or ADB the restore waits for access.
        Context app = RuntimeEnvironment.getApplication();
        // commit() writes synchronously, so the flag is stored before the activity starts.
        app.getSharedPreferences("selderel_show_touches", Context.MODE_PRIVATE).edit()
                .putBoolean("applied", true).commit();
        // The field is static, so it is cleared to let await see only a value set by this run.
        OverlayService.pendingStart = null;
        MainActivity a = start();
        await(() -> OverlayService.pendingStart != null);
        // No messaging service here: no topic is recorded and the app runs on.
        assertNull(app.getSharedPreferences("selderel_notify", Context.MODE_PRIVATE)
                .getString("version_topic", null));
        assertFalse(a.isFinishing());
    }
}
