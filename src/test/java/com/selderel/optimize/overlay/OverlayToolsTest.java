/*
 * Covers the panel's tools through the overlay service: the resolution editor, the sensitivity
 * view, the brightness and volume sliders, and the network panel. setUp clears AccessManager's
 * instance and connects a RecordingShell, so every shell command is recorded and answered or
 * failed as the test sets. openPanel(game) starts the service with or without a game package and
 * taps the ball. Helpers convert each view's design units into touch coordinates. The resolution
 * tests follow the editor through its modes: 0 is editing, 1 is the confirm card, and 2 is the
 * countdown. They check the shell commands, the "selderel_resolution" preferences, notification
 * 4202 and the ball's toast. tearDown stops the background worker and resets the static caches.
 */
package com.selderel.optimize.overlay;

import static com.selderel.optimize.testing.Drive.await;
import static com.selderel.optimize.testing.Drive.idle;
import static com.selderel.optimize.testing.Drive.tap;
import static com.selderel.optimize.testing.Drive.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.view.MotionEvent;
import android.view.WindowManager;

import androidx.core.graphics.ColorUtils;

import com.selderel.optimize.R;
import com.selderel.optimize.core.ZyCore;
import com.selderel.optimize.testing.RecordingShell;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.util.concurrent.TimeUnit;

import unnamed.AccessManager;
import unnamed.AppUtils;
import unnamed.NetworkCheckView;
import unnamed.ResolutionEditorView;
import unnamed.SensitivityConfig;
import unnamed.SensitivityPreviewView;

/**
 * The panel's tools (resolution editor, sensitivity, brightness and volume sliders, network
 * panel), each from the overlay service's start and a tap on the floating ball, with the shell
 * commands they run recorded by a shell on AccessManager's ADB path.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "+w400dp-h900dp-xxhdpi")
public class OverlayToolsTest extends OverlayTestBase {
    /**
     * GAME_UID must match the uid column of the /proc/net/udp row below, which is how the game's
     * socket is found.
     */
    private static final String GAME = "com.example.game";
    private static final int GAME_UID = 10123;

    private RecordingShell shell;

    @Before
    public void setUp() {
        // The instance is cleared so AccessManager is built again and picks up this test's shell.
        AccessManager.instance = null;
        shell = RecordingShell.connect(app);
        assertEquals(1, ZyCore.featureOpen(0, null));
    }

    @After
    public void tearDown() {
        // Stopping the background worker keeps its thread from outliving the test.
        if (ball != null && ball.backgroundWorker != null) ball.backgroundWorker.stop();
        AccessManager.instance = null;
        // Setting -1 makes the next getThemeMode read the saved theme again instead of a cached
        // one.
        AppUtils.cachedTheme = -1;
    }

    /** Starts the overlay as the game space does, for game (or none), and taps the ball. */
    private void openPanel(String game) {
        Intent intent = new Intent(app, OverlayService.class);
        // Without this extra the service starts for no game.
        if (game != null) intent.putExtra("com.selderel.optimize.overlay.PACKAGE", game);
        startService(intent);
        // With a game the ball waits up to 3 s for its launch.
        idle(game == null ? 1000 : 4000);
        openPanel();
    }

    private String lastToast() {
        // A null toast gives null here, not an exception, so await conditions can call it
        // repeatedly.
        return ball.toast == null ? null : ball.toast.message;
    }

    // ---- 1. Resolution editor (feature 3) ------------------------------------------------------

    private ResolutionEditorView openEditor() {
        // Slot 3 holds feature 3 by default.
        assertEquals(3, panel.slots[3]);
        tapKey(3);
        idle(1000);
        ResolutionEditorView editor = ball.resolutionEditor;
        assertNotNull(editor);
        // A width above zero shows the editor was laid out, so taps through its coordinate helpers
        // can land.
        assertTrue(editor.getWidth() > 0);
        // The overlay is always night: light text (values/ zy_text) on its dark cards.
        assertEquals(0xFFE6EEF5, editor.textColor);
        return editor;
    }

    /** Taps the full editor at design units (x, y). */
    private static void tapEditor(ResolutionEditorView e, float x, float y) {
        // shiftedX and rowY convert the full editor's design units into view coordinates.
        tap(e, e.shiftedX(x), e.rowY(y));
    }

    private static void tapApply(ResolutionEditorView e) {
        // (718, 476) is the Apply button in the full editor's design units.
        tapEditor(e, 718f, 476f);
    }

    /** Taps the confirm card at design units (x, y). */
    private static void tapConfirm(ResolutionEditorView e, float x, float y) {
        tap(e, e.panelX(x), e.panelY(y));
    }

    /** Picks preset 1 (1320 x 2868 at 460 dpi), then Apply, the acknowledgement and Apply. */
    private void applyPreset(ResolutionEditorView e) throws InterruptedException {
        // x 269 is 34 + 160 + 75; the assertions below confirm it picks preset 1, whose width is
        // 1320.
        tapEditor(e, 34f + 160f + 75f, 150f);
        assertEquals(1, e.selectedIndex);
        assertEquals(1320, e.deviceWidth);
        tapApply(e);
        // Apply moves to the confirm card (mode 1) without running any command.
        assertEquals(1, e.mode);
        // Apply does nothing until the acknowledgement is ticked.
        tapConfirm(e, 505f, 371f);
        assertEquals(1, e.mode);
        // (153, 371) ticks the acknowledgement; after that, Apply at (505, 371) moves to the
        // countdown (mode 2).
        tapConfirm(e, 153f, 371f);
        tapConfirm(e, 505f, 371f);
        assertEquals(2, e.mode);
        assertTrue(ball.resolutionPending);
        // The size is set on another thread, so the test polls for the command.
        await(() -> shell.ran("wm size 1320x2868; wm density 460"));
        // Once the shell has answered, the countdown ticks once a second.
        for (int i = 0; i < 200 && e.countdown == 8; i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        assertEquals(7, e.countdown);
    }

    @Test
    public void appliedResolutionRunsThroughTheShellAndRevertRestoresIt() throws Exception {
        openPanel(null);
        ResolutionEditorView editor = openEditor();
        applyPreset(editor);
        SharedPreferences res = app.getSharedPreferences("selderel_resolution", Context.MODE_PRIVATE);
        // The applied flag and width are stored while the countdown is still running.
        assertTrue(res.getBoolean("applied", false));
        assertEquals(1320, res.getInt("applied_w", 0));
        NotificationManager nm = app.getSystemService(NotificationManager.class);
        // Notification 4202 is posted while the applied size is waiting to be kept.
        await(() -> shadowOf(nm).getNotification(4202) != null);
        idle(2000);
        // Two more idled seconds take the countdown from 7 to 5.
        assertEquals(5, editor.countdown);
        // The bar shows the ring and seconds (accent) readably, and the size apart from its subtitle.
        assertTrue(ColorUtils.calculateContrast(editor.accent, editor.resBar) >= 3);
        // The summary and subtitle joined must start with the size, a multiplication sign, the dpi
        // and a middle dot.
        assertTrue((editor.summaryText() + editor.previewSubText).startsWith("1320 \u00d7 2868 \u00b7 460 dpi \u00b7 "));

        // The countdown card's point (332, 38) reverts.
        tap(editor, editor.cardX(332f), editor.cardY(38f));
        await(() -> shell.ranFirst("wm size reset; wm density reset"));
        await(() -> !res.getBoolean("applied", true));
        // Reverting clears the pending flag, returns the editor to mode 0, removes notification
        // 4202 and sets "applied" to false.
        assertFalse(ball.resolutionPending);
        assertEquals(0, editor.mode);
        await(() -> app.getString(R.string.hd_res_reverted).equals(lastToast()));
        assertNull(shadowOf(nm).getNotification(4202));
    }

    @Test
    public void keptResolutionStaysUntilResetRestoresIt() throws Exception {
        // Theme Light saved: the app's own screens are day, the overlay stays night.
        app.getSharedPreferences("selderel_ui", Context.MODE_PRIVATE).edit().putInt("theme", 1).commit();
        AppUtils.cachedTheme = -1;
        assertEquals(1, AppUtils.getThemeMode(app));
        assertEquals(0xFF1A2530, app.getColor(R.color.zy_text));
        // The editor still uses 0xFFE6EEF5, as openEditor checks, so the overlay ignores the day
        // theme.
        openPanel(null);
        ResolutionEditorView editor = openEditor();
        applyPreset(editor);
        idle(1000);
        // The card's point (478, 38) keeps the size, which ends the countdown without reverting.
        tap(editor, editor.cardX(478f), editor.cardY(38f));
        assertFalse(ball.resolutionPending);
        assertEquals(0, editor.mode);
        assertEquals(app.getString(R.string.hd_res_saved, "1320 \u00d7 2868 \u00b7 460 dpi"), lastToast());
        // The kept size outlives the countdown: nothing resets it.
        idle(10000);
        Thread.sleep(200);
        assertFalse(shell.ranFirst("wm size reset"));
        assertTrue(applied());

        // Reset puts the fields back to the device's own size and resets the device.
        tapEditor(editor, 412f, 476f);
        await(() -> shell.ranFirst("wm size reset; wm density reset"));
        await(() -> app.getString(R.string.hd_res_back_original).equals(lastToast()));
        assertFalse(applied());
    }

    @Test
    public void aResetTheShellRefusesKeepsTheAppliedSize() throws Exception {
        saveAppliedSize();
        // This machine's sh has no wm, so the reset fails there as a refused one does.
        shell.runInSh("wm size reset");
        openPanel(null);
        ResolutionEditorView editor = openEditor();
        tapEditor(editor, 412f, 476f);
        await(() -> app.getString(R.string.hd_res_restore_fail).equals(lastToast()));
        // A failed reset leaves "applied" true, and the restore-fail message shows.
        assertTrue(applied());
    }

    /** Saves 1080 x 2400 at 420 dpi as the applied size, as an earlier apply would have. */
    private void saveAppliedSize() {
        app.getSharedPreferences("selderel_resolution", Context.MODE_PRIVATE).edit()
                .putBoolean("applied", true).putInt("applied_w", 1080).putInt("applied_h", 2400)
                .putInt("applied_dpi", 420).commit();
    }

    /** The prefs "selderel_resolution" hold the applied size. */
    private boolean applied() {
        return app.getSharedPreferences("selderel_resolution", Context.MODE_PRIVATE).getBoolean("applied", false);
    }

    @Test
    public void countdownRunningOutPutsBackTheSizeAppliedBefore() throws Exception {
        saveAppliedSize();
        openPanel(null);
        ResolutionEditorView editor = openEditor();
        // The editor opens on the applied size.
        assertEquals(1080, editor.deviceWidth);
        applyPreset(editor);
        // Clearing the record leaves only the commands from the countdown's end.
        shell.commands.clear();
        // The countdown stands at 7 after applyPreset, so nine seconds runs it out.
        idle(9000);
        // Running out goes back to the size applied before (1080 x 2400 at 420), not to a reset,
        // and the stored width returns to 1080.
        await(() -> shell.ran("wm size 1080x2400; wm density 420"));
        assertFalse(shell.ranFirst("wm size reset"));
        assertFalse(ball.resolutionPending);
        assertEquals(0, editor.mode);
        SharedPreferences res = app.getSharedPreferences("selderel_resolution", Context.MODE_PRIVATE);
        await(() -> res.getInt("applied_w", 0) == 1080);
    }

    @Test
    public void badSizeOrDpiBlocksApplyAndAFailedShellLeavesTheCountdown() throws Exception {
        openPanel(null);
        ResolutionEditorView editor = openEditor();
        // Manual dpi (the recommend card); the size and dpi in use only say so.
        tapEditor(editor, 593f, 383f);
        assertFalse(editor.recommended);
        editor.dpiField.setText("480");
        tapApply(editor);
        // Values equal to those in use do not reach the confirm card; they only show the in-use
        // message.
        assertEquals(0, editor.mode);
        assertEquals(app.getString(R.string.hd_res_in_use), lastToast());

        editor.widthField.setText("100");
        // Status level 2 blocks Apply: here a width of 100, below a dpi of 900.
        assertEquals(2, editor.status.level);
        tapApply(editor);
        assertEquals(0, editor.mode);

        editor.widthField.setText("1080");
        editor.heightField.setText("2400");
        editor.dpiField.setText("900");
        assertEquals(2, editor.status.level);
        tapApply(editor);
        assertEquals(0, editor.mode);

        editor.dpiField.setText("420");
        // Below level 2 Apply can go ahead, but only with shell access.
        assertTrue(editor.status.level < 2);
        // Without shell access Apply asks for it.
        shell.disconnect();
        tapApply(editor);
        assertEquals(0, editor.mode);
        assertEquals(app.getString(R.string.hd_need_access), lastToast());
        shell.reconnect();
        tapApply(editor);
        assertEquals(1, editor.mode);
        // Reaching the confirm card runs no wm command yet.
        assertFalse(shell.ran("wm size"));

        // The shell refuses the size: the editor leaves the countdown and says so.
        shell.fail("wm size 1080x2400");
        tapConfirm(editor, 153f, 371f);
        tapConfirm(editor, 505f, 371f);
        assertEquals(2, editor.mode);
        await(() -> !ball.resolutionPending);
        assertEquals(0, editor.mode);
        assertEquals(app.getString(R.string.hd_res_restore_fail), lastToast());
        // A refused size is never stored as applied.
        assertFalse(applied());
    }

    // ---- 2. Sensitivity (feature 2) --------------------------------------------------------------

    private SensitivityPreviewView openSensitivity() {
        // Slot 2 holds the sensitivity feature by default.
        assertEquals(2, panel.slots[2]);
        tapKey(2);
        idle(2000);
        SensitivityPreviewView s = panel.sensitivityView;
        assertNotNull(s);
        // With the shell connected in setUp the view opens compact, not on the access card that
        // OverlayTasksTest sees without a shell.
        assertTrue(s.compact);
        return s;
    }

    /** Drags the Y strip (target 9) to its right end, 5x. */
    private void dragToTop(SensitivityPreviewView s) {
        // Design y 123 lies on the Y strip; x starts 10 into the strip at 802 and moves to 248.
        float y = s.toScreenY(108f + 15f);
        touch(panel, MotionEvent.ACTION_DOWN, s.toScreenX(802f + 10f), y);
        touch(panel, MotionEvent.ACTION_MOVE, s.toScreenX(802f + 150f), y);
        touch(panel, MotionEvent.ACTION_MOVE, s.toScreenX(802f + 248f), y);
        touch(panel, MotionEvent.ACTION_UP, s.toScreenX(802f + 248f), y);
    }

    @Test
    public void sensitivityAboveThreeStaysLockedForAFreeUser() throws Exception {
        openPanel(null);
        SensitivityPreviewView s = openSensitivity();
        assertFalse(s.isPremium);
        dragToTop(s);
        // A free user's drag stops at 3 even though it goes to the strip's end.
        assertEquals(3f, s.state.yValues[s.state.zone], 0.001f);
        // The + button does not pass the lock either.
        tap(panel, s.toScreenX(1064f + 22f), s.toScreenY(104f + 19f));
        assertEquals(3f, s.state.yValues[s.state.zone], 0.001f);

        // (641, 273.75) is the save button; loadSensitivity then reads back from the ball's
        // settings what was stored.
        tap(panel, s.toScreenX(581f + 60f), s.toScreenY(251.75f + 22f));
        assertTrue(s.isSaved);
        SensitivityConfig saved = ball.settings.loadSensitivity();
        assertEquals(3f, saved.yValues[saved.zone], 0.001f);
    }

    @Test
    public void premiumUserReachesFiveTimes() throws Exception {
        // The balance is refreshed so the client sees the premium flag that the server now holds.
        server.setPremium(ZyCore.playerId(), true);
        assertTrue(ZyCore.refreshBalance(true));
        openPanel(null);
        SensitivityPreviewView s = openSensitivity();
        assertTrue(s.isPremium);
        dragToTop(s);
        // A premium user's drag reaches the top value of 5.
        assertEquals(5f, s.state.yValues[s.state.zone], 0.001f);
    }

    // ---- 3. Brightness and volume sliders -------------------------------------------------------

    @Test
    public void slidersSetTheWindowBrightnessAndTheMusicVolume() {
        openPanel(null);
        float unit = ball.theme.strokeWidth;
        // Both sliders share one row, 240 units lower once the list is open, like the edit switch
        // in OverlayPanelTest.
        float y = panel.scaleDp(panel.openProgress * 240f + 278f + 17f);

        // The brightness slider is dragged from 10 to 225 scaled units past design x 160 and ends
        // at 75, as slotSizeMin records.
        touch(panel, MotionEvent.ACTION_DOWN, panel.mapX(160f) + 10f * unit, y);
        touch(panel, MotionEvent.ACTION_MOVE, panel.mapX(160f) + 225f * unit, y);
        touch(panel, MotionEvent.ACTION_UP, panel.mapX(160f) + 225f * unit, y);
        assertEquals(75, panel.slotSizeMin);
        // 75 becomes a screenBrightness of 0.75 on both the panel's window and the ball's window.
        assertEquals(0.75f, ((WindowManager.LayoutParams) panel.getLayoutParams()).screenBrightness, 0.001f);
        assertEquals(0.75f, ((WindowManager.LayoutParams) ball.ballView.getLayoutParams()).screenBrightness, 0.001f);

        AudioManager audio = ball.context.getSystemService(AudioManager.class);
        int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // The volume slider is dragged left from 270 to 120 units past design x 820 and reads 40,
        // so the music volume is round(0.4 × max); a maximum of 15 would give 6.
        touch(panel, MotionEvent.ACTION_DOWN, panel.mapX(820f) + 270f * unit, y);
        touch(panel, MotionEvent.ACTION_MOVE, panel.mapX(820f) + 120f * unit, y);
        touch(panel, MotionEvent.ACTION_UP, panel.mapX(820f) + 120f * unit, y);
        assertEquals(40, panel.slotSizeMax);
        assertEquals(Math.round(0.4f * max), audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    // ---- 4. Network panel (feature 14) ----------------------------------------------------------

    @Test
    public void networkPanelPingsTheGameServerShowsTheConnectionAndSetsDns() throws Exception {
        // The game must be installed with GAME_UID so its uid can be matched to its sockets.
        PackageInfo game = new PackageInfo();
        game.packageName = GAME;
        game.applicationInfo = new ApplicationInfo();
        game.applicationInfo.packageName = GAME;
        game.applicationInfo.uid = GAME_UID;
        shadowOf(app.getPackageManager()).installPackage(game);
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        // The active network is given Wi-Fi transport; the connection tab reports this as
        // transport 1.
        NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), wifi);
        // The game's UDP socket to its server (a documentation address: the shell here is
        // recorded, nothing is sent to it), and the shell's ping replies.
        shell.reply("cat /proc/net/udp", "  sl  local_address rem_address   st tx_queue rx_queue tr tm->when retrnsmt   uid\n"
                + "  12: 0F02000A:A1B2 097100CB:4E20 01 00000000:00000000 00:00000000 00000000 " + GAME_UID + " 0 1 2\n@T\n");
        // The reply's time of 23.4 ms is shown as a ping of 23, with no packet loss.
        shell.reply("ping -i 1 ", "PING 203.0.113.9 56(84) bytes of data.\n"
                + "64 bytes from 203.0.113.9: icmp_seq=1 ttl=52 time=23.4 ms\n");
        shell.reply("cmd wifi status", "Wifi is connected to \"HomeNet\"\n");
        // These replies are the DNS values in place before the change; the default option writes
        // them back.
        shell.reply("settings get global private_dns_mode", "off\n");
        shell.reply("settings get global private_dns_specifier", "null\n");
        // Slot 11 is given feature 14, the network panel.
        app.getSharedPreferences("acme_overlay", Context.MODE_PRIVATE).edit()
                .putString("slots", "0,1,2,3,4,5,6,7,8,9,10,14").commit();

        // With a game the service idles 4 seconds, past the ball's 3-second wait for the game's
        // launch.
        openPanel(GAME);
        assertEquals(14, panel.slots[11]);
        tapKey(11);
        idle(500);
        NetworkCheckView net = ball.networkPanel;
        assertNotNull(net);
        // The network panel opens in its own view and closes the feature panel.
        assertNull(ball.panel);

        // Ping tab: the server is found among the game's sockets and pinged; the next tick
        // shows the reply.
        await(() -> shell.ran("ping -i 1 203.0.113.9"));
        // The worker has a sample only after a ping; the two idled seconds let the view's next
        // tick show it.
        await(() -> ball.backgroundWorker.hasPingSample);
        idle(2000);
        await(() -> net.status.currentPing >= 0);
        assertFalse(net.status.noAccess);
        assertFalse(net.status.noServer);
        assertEquals(23, net.status.currentPing);
        assertEquals(0f, net.status.packetLoss, 0.001f);

        // Connection tab: the Wi-Fi name comes from the shell.
        tap(net, net.scaleX(25.5f + 137f + 65f), net.scaleY(64.25f + 19f));
        assertEquals(1, net.selectedTab);
        assertEquals(1, net.status.transport);
        // The Wi-Fi name is taken from the quoted name in the shell's reply.
        assertEquals("Wi-Fi · HomeNet", net.status.networkName);

        // DNS tab: Cloudflare is set as private DNS, the default puts the old values back.
        tap(net, net.scaleX(25.5f + 274f + 65f), net.scaleY(64.25f + 19f));
        assertEquals(2, net.selectedTab);
        float top = net.contentTopOf();
        // DNS rows are 73.5 units apart below contentTopOf, so this tap hits row 1 and the one
        // below hits row 0.
        tap(net, net.scaleX(228f), net.scaleY(top + 73.5f + 32f));
        assertEquals(1, net.selectedDns);
        await(() -> shell.ran("settings put global private_dns_specifier one.one.one.one"));
        assertTrue(shell.ran("settings put global private_dns_mode hostname"));
        // The choice is stored as "dns" = 1 in "selderel_network".
        assertEquals(1, app.getSharedPreferences("selderel_network", Context.MODE_PRIVATE).getInt("dns", 0));

        tap(net, net.scaleX(228f), net.scaleY(top + 32f));
        assertEquals(0, net.selectedDns);
        // The old mode "off" is written back in quotes, and the specifier, which read "null", is
        // deleted rather than set.
        await(() -> shell.ran("settings put global private_dns_mode 'off'"));
        await(() -> shell.ran("settings delete global private_dns_specifier"));
    }
}
