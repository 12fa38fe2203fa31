/*
 * Tests the pair screen and the resolution receivers by starting MainActivity under Robolectric,
 * tapping views, answering the pairing notification, and sending boot or Revert intents, then
 * checking on-screen text, toasts, notifications and recorded shell commands. A loopback
 * ServerSocket stands in as the listening daemon, and AdbDaemonStub advertises its port and holds
 * the pairing code. The AccessManager and AdbKeyManager singletons and AdbDaemonStub are shared
 * static state, so setUp and tearDown reset all three. Work on the main thread is run by idling
 * the shadow looper, and work on other threads is waited out with Drive.await polling a condition.
 */
package unnamed;

import static com.selderel.optimize.testing.Drive.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.RemoteInput;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.selderel.optimize.MainActivity;
import com.selderel.optimize.R;
import com.selderel.optimize.core.ZyCore;
import com.selderel.optimize.testing.RecordingShell;
import com.selderel.optimize.testing.StandIns;
import com.selderel.optimize.testing.Views;
import com.selderel.optimize.ui.pusat.PairNotifier;

import io.github.muntashirakon.adb.AdbDaemonStub;

import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The pair screen's jobs, reached as the app reaches them: MainActivity started with the
 * OPEN_PAIR extra, then taps; the pairing code sent as the reply of the notification that the
 * Wireless Start button posts; and the resolution's boot and Revert receivers.
 */
@RunWith(RobolectricTestRunner.class)
public class PusatPairTest {
    /**
     * The Robolectric application context; every test reads resources, preferences and system
     * services through it.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Robolectric shadows this manager, so shadowOf(nm) can read back the notifications the app
     * posts and the interruption filter it sets.
     */
    private final NotificationManager nm = context.getSystemService(NotificationManager.class);
    @Rule
    public final StandIns standIns = new StandIns();
    /**
     * Accepts connections and never reads from them, so a TCP connect to its port succeeds and
     * protocol work is left to AdbDaemonStub.
     */
    private ServerSocket daemon;

    @Before
    public void setUp() throws Exception {
        // With the instance cleared, the first getInstance in a test builds a fresh one, so a
        // state set in one test cannot leak into the next.
        AccessManager.instance = null;
        AdbKeyManager.instance = null;
        AdbDaemonStub.reset();
        // Port 0 asks the OS for any free port, and the socket binds only to loopback; tests read
        // the chosen port back with getLocalPort.
        daemon = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        // Each connection is accepted and dropped, so the backlog never fills; the loop ends when
        // close in tearDown makes accept throw, and that exception is swallowed.
        Thread accept = new Thread(() -> {
            try {
                while (true) daemon.accept();
            } catch (Exception ignored) {
            }
        });
        // A daemon thread cannot keep the test JVM alive if tearDown never runs.
        accept.setDaemon(true);
        accept.start();
    }

    @After
    public void tearDown() throws Exception {
        // Closing the socket both frees the port and ends the accept thread.
        daemon.close();
        AdbDaemonStub.reset();
        AccessManager.instance = null;
        AdbKeyManager.instance = null;
    }

    /**
     * The key manager's key generation uses blanked algorithm names and cannot run here, so the
     * test puts an instance made without its constructor in place; it talks to the stand-in.
     */
    private static void useKeyManagerWithoutKeys() throws Exception {
        // Unsafe is reached through its private static field theUnsafe, because it cannot be
        // created directly.
        Field f = sun.misc.Unsafe.class.getDeclaredField("theUnsafe");
        f.setAccessible(true);
        sun.misc.Unsafe unsafe = (sun.misc.Unsafe) f.get(null);
        // allocateInstance skips every constructor and field initializer, so all fields of the
        // instance keep their default values of null, 0 or false.
        AdbKeyManager.instance = (AdbKeyManager) unsafe.allocateInstance(AdbKeyManager.class);
    }

    /** Starts the app with the OPEN_PAIR extra, as the overlay's pair shortcuts do. */
    private PusatFragment openPairScreen() {
        Intent start = new Intent(context, MainActivity.class)
                .putExtra("com.selderel.optimize.OPEN_PAIR", true);
        // setup() drives the activity through create, start, resume and visible, the same way a
        // real launch with this intent would.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, start).setup().get();
        // The screen opens asynchronously, so the looper is advanced 100 ms at a time, for at most
        // 50 rounds or 5 seconds of simulated time, until pairOpen turns true.
        for (int i = 0; i < 50 && !main.pairOpen; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(main.pairOpen);
        // The fragment is looked up by the tag "pair", so the cast fails loudly if a different
        // fragment holds that tag.
        return (PusatFragment) main.getSupportFragmentManager().findFragmentByTag("pair");
    }

    @Test
    public void openPairExtraAtStartShowsTheAccessStateAndCloseLeavesIt() {
        // The state is set before the screen opens because the screen reads it when it builds its
        // views; at 4 the root row reads active and its button cannot be clicked.
        AccessManager.getInstance(context).state = 4;
        PusatFragment f = openPairScreen();
        assertEquals(context.getString(R.string.gl_pa_active), f.rootSub.getText().toString());
        assertEquals(context.getString(R.string.gl_pa_full), f.statusText.getText().toString());
        assertFalse(f.rootBtn.isClickable());

        // Changing the state does not redraw the screen by itself; refreshStatus has to re-read
        // it, as this step does.
        AccessManager.getInstance(context).state = 2;
        f.refreshStatus();
        assertEquals(context.getString(R.string.gl_pa_unavailable), f.rootSub.getText().toString());
        assertEquals(context.getString(R.string.gl_pa_limited), f.statusText.getText().toString());

        // The close view is found through the fragment's own view, and a click must clear pairOpen
        // on the activity that hosts it.
        f.requireView().findViewById(R.id.pa_close).performClick();
        assertFalse(((MainActivity) f.requireActivity()).pairOpen);
    }

    @Test
    public void modeRoleAndTabChoicesSwitchThePanels() {
        PusatFragment f = openPairScreen();
        // Tapping the multi-mode card hides the fast panel and shows the manual one.
        f.multiModeGroup.card.performClick();
        assertEquals(View.GONE, f.cepatPanel.getVisibility());
        assertEquals(View.VISIBLE, f.manualPanel.getVisibility());
        ((View) f.tabs[2].box).performClick();
        assertEquals(View.GONE, f.tcpPanel.getVisibility());
        assertEquals(View.VISIBLE, f.otgPanel.getVisibility());
        // The tcpRoleGroup card switches the OTG area from the K panel to the T panel.
        f.tcpRoleGroup.card.performClick();
        assertEquals(View.GONE, f.otgKPanel.getVisibility());
        assertEquals(View.VISIBLE, f.otgTPanel.getVisibility());
        // Only the manual OTG panel in the 't' role polls for the computer.
        assertTrue(f.isOtgActive());
    }

    @Test
    public void rootButtonAsksForRootOnlyInStateThree() {
        AccessManager access = AccessManager.getInstance(context);
        // State 3 is the only state in which the root button stays clickable, as the first
        // assertion checks.
        access.state = 3;
        access.rootCheckStarted = true;
        PusatFragment f = openPairScreen();
        assertTrue(f.rootBtn.isClickable());
        // A click switches the button's label to the requesting text; rootCheckStarted, set
        // beforehand, is still true afterwards.
        f.rootBtn.performClick();
        assertEquals(context.getString(R.string.gl_pa_requesting), f.rootBtnText.getText().toString());
        assertTrue(access.rootCheckStarted);
    }

    @Test
    public void shizukuButtonOpensTheStoreWhenShizukuIsMissing() {
        // Robolectric has no Shizuku package installed, so the button offers to install it.
        PusatFragment f = openPairScreen();
        assertEquals(context.getString(R.string.gl_pa_install), f.shizukuBtnText.getText().toString());
        f.shizukuBtn.performClick();
        // Robolectric records activity starts instead of launching them; the next recorded intent
        // must carry the store URI for the Shizuku package.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("market://details?id=moe.shizuku.privileged.api", started.getDataString());
    }

    @Test
    public void portDialogThenConnectSucceedsAgainstListeningDaemon() throws Exception {
        // Connect needs a non-null key manager; without one it fails with the key error, as
        // connectReportsTheKeyErrorWithoutKeys shows.
        useKeyManagerWithoutKeys();
        PusatFragment f = openPairScreen();
        // Before any change the field shows the port that Connect uses.
        assertEquals(String.valueOf(f.adbPort), f.tcpPort.getText().toString());
        f.tcpPort.performClick();
        // Tapping the port field opens an AlertDialog, and the latest dialog shown is that one.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The first EditText found anywhere in the dialog's view tree is taken to be the port
        // input.
        Views.first(dialog.getWindow().getDecorView(), EditText.class).setText(String.valueOf(daemon.getLocalPort()));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs whatever the OK button posted to the main thread, so adbPort and the field
        // text are both updated before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(daemon.getLocalPort(), f.adbPort);
        assertEquals(String.valueOf(daemon.getLocalPort()), f.tcpPort.getText().toString());

        f.tcpConnect.performClick();
        // connecting is already true right after the click, so the connect work runs off the main
        // thread and the test has to await its end.
        assertTrue(f.connecting);
        await(() -> !f.connecting);
        assertEquals(context.getString(R.string.pr_adb_tcp_ok), ShadowToast.getTextOfLatestToast());
        // adbState 2 follows a successful TCP connect; the wireless pairing test expects 3
        // instead.
        assertEquals(2, f.service.rootService.adbState);
        assertEquals(context.getString(R.string.gl_pa_tcp_on), f.tcpBadgeText.getText().toString());
    }

    @Test
    public void connectFailsPlainlyWhenNothingListens() throws Exception {
        useKeyManagerWithoutKeys();
        int closedPort;
        // The port is bound and then closed at once by try-with-resources, which leaves a free
        // port on which, most likely, nothing listens, so the connect is refused.
        try (ServerSocket s = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            closedPort = s.getLocalPort();
        }
        PusatFragment f = openPairScreen();
        // Setting adbPort directly skips the port dialog; Connect reads this field.
        f.adbPort = closedPort;
        f.tcpConnect.performClick();
        await(() -> !f.connecting);
        // The failure toast is the format string filled in with the port it tried.
        assertEquals(context.getString(R.string.pr_adb_tcp_fail, closedPort), ShadowToast.getTextOfLatestToast());
        assertEquals(context.getString(R.string.gl_pa_tcp_off), f.tcpBadgeText.getText().toString());
    }

    @Test
    public void connectReportsTheKeyErrorWithoutKeys() throws Exception {
        // No key manager is installed here, so AdbKeyManager.instance stays null from setUp.
        PusatFragment f = openPairScreen();
        f.tcpConnect.performClick();
        await(() -> !f.connecting);
        // The prefix is formatted with an empty argument and then trimmed, so only the fixed start
        // of the message is compared and any error detail after it may differ.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith(
                context.getString(R.string.pr_fail_prefix, "").trim()));
    }

    /** Wireless tab, then Start: the pairing dialog shows and the code request is posted. */
    private PusatFragment startWirelessPairing() {
        PusatFragment f = openPairScreen();
        ((View) f.tabs[1].box).performClick();
        // The Start tap posts the code-request notification and shows the pairing dialog; idling
        // lets both appear before they are checked.
        f.wifiStart.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(context.getString(R.string.gl_pair_prompt), latestPairText());
        return f;
    }

    /** Types a reply into the pairing notification's reply action and sends it. */
    private void replyToPairNotification(String typed) throws Exception {
        // actions[0] is the reply action that carries the RemoteInput.
        Notification.Action reply = shadowOf(nm).getNotification(PairNotifier.NOTIFICATION_ID).actions[0];
        Intent results = new Intent();
        Bundle typedText = new Bundle();
        // addResultsToIntent keeps only the entries whose key matches a RemoteInput's result key,
        // so "code" must be the key the notifier asks for, or the reply arrives empty.
        typedText.putCharSequence("code", typed);
        RemoteInput.addResultsToIntent(reply.getRemoteInputs(), results, typedText);
        // The results intent is sent as the fill-in of the action's PendingIntent, which is how a
        // typed notification reply reaches the app.
        reply.actionIntent.send(context, 0, results);
        // Idling delivers the broadcast to the reply receiver before the caller checks the
        // notification text.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String latestPairText() {
        Notification n = shadowOf(nm).getNotification(PairNotifier.NOTIFICATION_ID);
        assertNotNull(n);
        // String.valueOf turns a missing text into "null", so a failed comparison prints a
        // readable value instead of throwing.
        return String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT));
    }

    @Test
    public void sixDigitReplyToTheCodeRequestPairsAndConnects() throws Exception {
        useKeyManagerWithoutKeys();
        AccessManager access = AccessManager.getInstance(context);
        // With root granted, enableTcpip leaves adbd's port alone.
        access.state = 4;
        // Both advertised services point at the same loopback daemon port, so pairing and the
        // connect that follows each find something listening.
        AdbDaemonStub.setPairingCode("123456");
        AdbDaemonStub.advertise("adb-tls-pairing", InetAddress.getLoopbackAddress(), daemon.getLocalPort());
        AdbDaemonStub.advertise("adb-tls-connect", InetAddress.getLoopbackAddress(), daemon.getLocalPort());
        PusatFragment f = startWirelessPairing();

        // The reply has spaces but still pairs, so the receiver drops spaces before it counts six
        // digits.
        replyToPairNotification("12 34 56");
        // busy alone is not enough, because it may be false before the work starts; the test also
        // waits for the success text on the notification.
        await(() -> !access.rootService.busy
                && context.getString(R.string.pr_adb_wireless_ok).equals(latestPairText()));
        // adbState 3 marks a wireless connection, unlike the 2 of the TCP connect.
        assertEquals(3, access.rootService.adbState);
        assertTrue(AdbDaemonStub.isPaired());
        await(() -> context.getString(R.string.gl_pa_connected_caps).equals(f.wifiBadgeText.getText().toString()));
    }

    @Test
    public void wrongCodeIsReportedAsPairingFailure() throws Exception {
        useKeyManagerWithoutKeys();
        AccessManager access = AccessManager.getInstance(context);
        AdbDaemonStub.setPairingCode("123456");
        AdbDaemonStub.advertise("adb-tls-pairing", InetAddress.getLoopbackAddress(), daemon.getLocalPort());
        startWirelessPairing();

        // The code differs from the one set on AdbDaemonStub, so the pairing is rejected and the
        // stub stays unpaired.
        replyToPairNotification("654321");
        await(() -> !access.rootService.busy
                && context.getString(R.string.pr_adb_pair_fail).equals(latestPairText()));
        assertFalse(AdbDaemonStub.isPaired());
    }

    @Test
    public void replyThatIsNotSixDigitsIsRefused() throws Exception {
        AccessManager access = AccessManager.getInstance(context);
        startWirelessPairing();
        // Five digits are refused at once: the notification asks for six again and no pairing work
        // starts, so busy stays false.
        replyToPairNotification("12345");
        assertEquals(context.getString(R.string.gl_pair_need6_retry), latestPairText());
        assertFalse(access.rootService.busy);
    }

    @Test
    public void otgScanWithoutDeviceShowsDetached() {
        PusatFragment f = openPairScreen();
        // Robolectric has no USB device attached, so the scan ends in connection state 1, reported
        // as detached.
        f.otgScan.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, f.service.connectionInfo.state);
        assertEquals(context.getString(R.string.pr_otg_detached), f.otgWaitLabel.getText().toString());
        assertEquals(View.VISIBLE, f.otgWaitRow.getVisibility());
        // After the scan ends, the button shows its scan label again.
        assertEquals(context.getString(R.string.gl_pa_scan_usb), f.otgScanText.getText().toString());
    }

    @Test
    public void autoAdbConnectsWhenWirelessDebuggingIsOn() throws Exception {
        useKeyManagerWithoutKeys();
        AccessManager access = AccessManager.getInstance(context);
        access.state = 4;
        AdbDaemonStub.advertise("adb-tls-connect", InetAddress.getLoopbackAddress(), daemon.getLocalPort());
        // Wireless debugging is marked on before the screen opens, so the screen connects by
        // itself on open, with no tap, to the advertised connect service.
        android.provider.Settings.Global.putInt(context.getContentResolver(), "adb_wifi_enabled", 1);
        PusatFragment f = openPairScreen();
        await(() -> access.rootService.adbState == 3 && !access.rootService.busy);
        await(() -> context.getString(R.string.gl_pa_connected_caps).equals(f.wifiBadgeText.getText().toString()));
    }

    @Test
    public void bootRestoresDoNotDisturbLeftOnAlarmsOnly() {
        // Without policy access granted, the shadow ignores setInterruptionFilter.
        shadowOf(nm).setNotificationPolicyAccessGranted(true);
        // The filter is left on alarms only, with the filter to restore saved; commit writes
        // synchronously, so the receiver sees the value.
        nm.setInterruptionFilter(NotificationManager.INTERRUPTION_FILTER_ALARMS);
        context.getSharedPreferences("selderel_dnd", Context.MODE_PRIVATE).edit()
                .putInt("restore_to", NotificationManager.INTERRUPTION_FILTER_ALL).commit();

        // The explicit class name sends the boot intent straight to the nested BootReceiver.
        context.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED).setClassName(context,
                "com.selderel.optimize.overlay.ResolutionManager$BootReceiver"));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(NotificationManager.INTERRUPTION_FILTER_ALL, nm.getCurrentInterruptionFilter());
        // After restoring the filter, the receiver removes restore_to, so a second boot does not
        // restore it again.
        assertFalse(context.getSharedPreferences("selderel_dnd", Context.MODE_PRIVATE).contains("restore_to"));
    }

    /** Applies 720 x 1280 at 280 dpi as the overlay's resolution editor does; returns the shell's record. */
    private List<String> applyResolution() throws Exception {
        // The returned list fills up as commands are sent, so callers can clear it and watch later
        // commands arrive.
        List<String> sent = RecordingShell.connect(context).commands;
        // The arguments are width 720, height 1280 and density 280, then null, the context and
        // false.
        ResolutionHelper.applyResolution(720, 1280, 280, null, context, false);
        // The command runs asynchronously; the posted notification marks that the apply has
        // finished.
        await(() -> shadowOf(nm).getNotification(ResolutionHelper.NOTIFICATION_ID) != null);
        assertTrue(sent.get(0).contains(ZyCore.ovCmd(7, 720, 1280, 280, null, null)));
        return sent;
    }

    @Test
    public void bootReArmsTheSavedResolutionAndShowsItsNotification() throws Exception {
        List<String> sent = applyResolution();
        // Clearing the notifications and the command record means that whatever shows up next
        // comes from the boot receiver alone.
        nm.cancelAll();
        sent.clear();

        context.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED).setClassName(context,
                "com.selderel.optimize.overlay.ResolutionManager$BootReceiver"));
        shadowOf(Looper.getMainLooper()).idle();

        // The notification text is built from the saved width, height and density.
        assertEquals("720 x 1280 · 280 dpi", String.valueOf(shadowOf(nm)
                .getNotification(ResolutionHelper.NOTIFICATION_ID).extras.getCharSequence(Notification.EXTRA_TEXT)));
        await(() -> !sent.isEmpty());
        // The watchdog that resets the size once the app is gone is started again unless it runs.
        String command = sent.get(0);
        // The colon is the shell's no-op, so the else branch, which sends the reset command, runs
        // only when the process check fails.
        assertTrue(command.contains("if " + ResolutionHelper.buildProcessCheck(ResolutionHelper.scriptPath,
                ResolutionHelper.pidPath) + "; then :; else "));
        assertTrue(command.contains(ZyCore.ovCmd(28, 0, 0, 0, null, null)));
    }

    @Test
    public void revertActionOfTheNotificationResetsTheResolution() throws Exception {
        List<String> sent = applyResolution();
        sent.clear();

        // actions[0] is Revert; send() fires its PendingIntent with no fill-in.
        shadowOf(nm).getNotification(ResolutionHelper.NOTIFICATION_ID).actions[0].actionIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        await(() -> shadowOf(nm).getNotification(ResolutionHelper.NOTIFICATION_ID) == null);
        assertTrue(sent.get(0).contains(ZyCore.ovCmd(28, 0, 0, 0, null, null)));
        // The default of true means the assert passes only if applied is stored as false, not
        // merely missing.
        assertFalse(ResolutionHelper.getPrefs(context).getBoolean("applied", true));
        // The saved width is removed, so a later boot has no size to re-apply.
        assertFalse(ResolutionHelper.getPrefs(context).contains("applied_w"));
    }
}
