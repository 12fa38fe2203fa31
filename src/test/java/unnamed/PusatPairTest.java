package unnamed;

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
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.selderel.optimize.MainActivity;
import com.selderel.optimize.R;
import com.selderel.optimize.core.stub.ZyServerStub;

import io.github.muntashirakon.adb.AdbDaemonStub;

import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The pair screen's jobs: the status card, TCP/IP port and Connect against the ADB stand-in, and
 * the pairing code that arrives as a notification reply. PusatFragment runs in a plain
 * AppCompatActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class PusatPairTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private ServerSocket daemon;

    @Before
    public void setUp() throws Exception {
        AccessManager.instance = null;
        AdbKeyManager.instance = null;
        AdbDaemonStub.reset();
        daemon = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread accept = new Thread(() -> {
            try {
                while (true) daemon.accept();
            } catch (Exception ignored) {
            }
        });
        accept.setDaemon(true);
        accept.start();
    }

    @After
    public void tearDown() throws Exception {
        daemon.close();
        AdbDaemonStub.reset();
    }

    /**
     * The key manager's key generation uses blanked algorithm names and cannot run here, so the
     * test puts an instance made without its constructor in place; it talks to the stand-in.
     */
    private static void useKeyManagerWithoutKeys() throws Exception {
        Field f = sun.misc.Unsafe.class.getDeclaredField("theUnsafe");
        f.setAccessible(true);
        sun.misc.Unsafe unsafe = (sun.misc.Unsafe) f.get(null);
        AdbKeyManager.instance = (AdbKeyManager) unsafe.allocateInstance(AdbKeyManager.class);
    }

    private PusatFragment showPairScreen() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        PusatFragment fragment = new PusatFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return fragment;
    }

    private static EditText findEditText(android.view.View v) {
        if (v instanceof EditText) return (EditText) v;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                EditText e = findEditText(g.getChildAt(i));
                if (e != null) return e;
            }
        }
        return null;
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    @Test
    public void openPairExtraAtStartShowsThePairScreenWithTheAccessState() throws Exception {
        ZyServerStub server = new ZyServerStub(0);
        System.setProperty("selderel.core.url", server.baseUrl());
        try {
            AccessManager.getInstance(context).state = 4;
            Intent start = new Intent(context, MainActivity.class)
                    .putExtra("com.selderel.optimize.OPEN_PAIR", true);
            MainActivity main = Robolectric.buildActivity(MainActivity.class, start).setup().get();
            for (int i = 0; i < 40; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            }
            assertTrue(main.pairOpen);
            PusatFragment f = (PusatFragment) main.getSupportFragmentManager().findFragmentByTag("pair");
            assertNotNull(f);
            assertEquals(context.getString(R.string.gl_pa_full), f.statusText.getText().toString());
        } finally {
            server.stop();
        }
    }

    @Test
    public void statusCardShowsRootState() {
        AccessManager.getInstance(context).state = 4;
        PusatFragment f = showPairScreen();
        assertEquals(context.getString(R.string.gl_pa_active), f.rootSub.getText().toString());
        assertEquals(context.getString(R.string.gl_pa_full), f.statusText.getText().toString());
        assertFalse(f.rootBtn.isClickable());

        AccessManager.getInstance(context).state = 2;
        f.refreshStatus();
        assertEquals(context.getString(R.string.gl_pa_unavailable), f.rootSub.getText().toString());
        assertEquals(context.getString(R.string.gl_pa_limited), f.statusText.getText().toString());
    }

    @Test
    public void portDialogThenConnectSucceedsAgainstListeningDaemon() throws Exception {
        useKeyManagerWithoutKeys();
        PusatFragment f = showPairScreen();
        f.tcpPort.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        EditText input = findEditText(dialog.getWindow().getDecorView());
        input.setText(String.valueOf(daemon.getLocalPort()));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(daemon.getLocalPort(), f.adbPort);
        assertEquals(String.valueOf(daemon.getLocalPort()), f.tcpPort.getText().toString());

        f.tcpConnect.performClick();
        assertTrue(f.connecting);
        waitFor(() -> !f.connecting);
        assertEquals(context.getString(R.string.pr_adb_tcp_ok), ShadowToast.getTextOfLatestToast());
        assertEquals(2, f.service.rootService.adbState);
        assertEquals(context.getString(R.string.gl_pa_tcp_on), f.tcpBadgeText.getText().toString());
    }

    @Test
    public void connectFailsPlainlyWhenNothingListens() throws Exception {
        useKeyManagerWithoutKeys();
        int closedPort;
        try (ServerSocket s = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            closedPort = s.getLocalPort();
        }
        PusatFragment f = showPairScreen();
        f.adbPort = closedPort;
        f.tcpConnect.performClick();
        waitFor(() -> !f.connecting);
        assertEquals(context.getString(R.string.pr_adb_tcp_fail, closedPort), ShadowToast.getTextOfLatestToast());
        assertEquals(context.getString(R.string.gl_pa_tcp_off), f.tcpBadgeText.getText().toString());
    }

    @Test
    public void connectReportsTheKeyErrorWithoutKeys() {
        PusatFragment f = showPairScreen();
        f.tcpConnect.performClick();
        try {
            waitFor(() -> !f.connecting);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith(
                context.getString(R.string.pr_fail_prefix, "").trim()));
    }

    private static Intent codeReply(String typed) {
        Intent intent = new Intent().setClassName("com.selderel.optimize",
                "com.selderel.optimize.ui.pusat.PairNotifier$PairReplyReceiver");
        Bundle results = new Bundle();
        results.putCharSequence("code", typed);
        RemoteInput.addResultsToIntent(new RemoteInput[]{new RemoteInput.Builder("code").build()}, intent, results);
        return intent;
    }

    private String latestPairText() {
        NotificationManager nm = context.getSystemService(NotificationManager.class);
        List<Notification> all = shadowOf(nm).getAllNotifications();
        assertFalse(all.isEmpty());
        return String.valueOf(shadowOf(nm).getNotification(com.selderel.optimize.ui.pusat.PairNotifier.NOTIFICATION_ID)
                .extras.getCharSequence(Notification.EXTRA_TEXT));
    }

    @Test
    public void wirelessStartOpensThePairingDialogAndPostsTheCodeRequest() {
        PusatFragment f = showPairScreen();
        f.wifiStart.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(context.getString(R.string.gl_pair_prompt), latestPairText());
    }

    @Test
    public void sixDigitReplyPairsConnectsAndReports() throws Exception {
        useKeyManagerWithoutKeys();
        AccessManager access = AccessManager.getInstance(context);
        // With root granted, enableTcpip leaves adbd's port alone.
        access.state = 4;
        AdbDaemonStub.setPairingCode("123456");
        AdbDaemonStub.advertise("adb-tls-pairing", InetAddress.getLoopbackAddress(), daemon.getLocalPort());
        AdbDaemonStub.advertise("adb-tls-connect", InetAddress.getLoopbackAddress(), daemon.getLocalPort());

        context.sendBroadcast(codeReply("12 34 56"));
        shadowOf(Looper.getMainLooper()).idle();
        waitFor(() -> !access.rootService.busy
                && context.getString(R.string.pr_adb_wireless_ok).equals(latestPairText()));
        assertEquals(3, access.rootService.adbState);
        assertTrue(AdbDaemonStub.isPaired());
    }

    @Test
    public void wrongCodeIsReportedAsPairingFailure() throws Exception {
        useKeyManagerWithoutKeys();
        AccessManager access = AccessManager.getInstance(context);
        AdbDaemonStub.setPairingCode("123456");
        AdbDaemonStub.advertise("adb-tls-pairing", InetAddress.getLoopbackAddress(), daemon.getLocalPort());

        context.sendBroadcast(codeReply("654321"));
        shadowOf(Looper.getMainLooper()).idle();
        waitFor(() -> !access.rootService.busy
                && context.getString(R.string.pr_adb_pair_fail).equals(latestPairText()));
        assertFalse(AdbDaemonStub.isPaired());
    }

    @Test
    public void replyThatIsNotSixDigitsIsRefused() {
        AccessManager access = AccessManager.getInstance(context);
        context.sendBroadcast(codeReply("12345"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(context.getString(R.string.gl_pair_need6_retry), latestPairText());
        assertFalse(access.rootService.busy);
    }

    @Test
    public void rootButtonAsksForRootOnlyInStateThree() {
        AccessManager access = AccessManager.getInstance(context);
        access.state = 3;
        access.rootCheckStarted = true;
        PusatFragment f = showPairScreen();
        assertTrue(f.rootBtn.isClickable());
        f.rootBtn.performClick();
        assertEquals(context.getString(R.string.gl_pa_requesting), f.rootBtnText.getText().toString());
        assertTrue(access.rootCheckStarted);
    }

    @Test
    public void shizukuButtonOpensTheStoreWhenShizukuIsMissing() {
        PusatFragment f = showPairScreen();
        assertEquals(context.getString(R.string.gl_pa_install), f.shizukuBtnText.getText().toString());
        f.shizukuBtn.performClick();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("market://details?id=moe.shizuku.privileged.api", started.getDataString());
    }

    @Test
    public void otgScanWithoutDeviceShowsDetached() {
        PusatFragment f = showPairScreen();
        f.otgScan.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, f.service.connectionInfo.state);
        assertEquals(context.getString(R.string.pr_otg_detached), f.otgWaitLabel.getText().toString());
        assertEquals(android.view.View.VISIBLE, f.otgWaitRow.getVisibility());
        assertEquals(context.getString(R.string.gl_pa_scan_usb), f.otgScanText.getText().toString());
    }

    @Test
    public void autoAdbOnResumeConnectsWhenWirelessDebuggingIsOn() throws Exception {
        useKeyManagerWithoutKeys();
        AccessManager access = AccessManager.getInstance(context);
        access.state = 4;
        AdbDaemonStub.advertise("adb-tls-connect", InetAddress.getLoopbackAddress(), daemon.getLocalPort());
        android.provider.Settings.Global.putInt(context.getContentResolver(), "adb_wifi_enabled", 1);
        PusatFragment f = showPairScreen();
        waitFor(() -> access.rootService.adbState == 3 && !access.rootService.busy);
        waitFor(() -> context.getString(R.string.gl_pa_connected_caps).equals(f.wifiBadgeText.getText().toString()));
    }

    @Test
    public void bootRestoresDoNotDisturbLeftOnAlarmsOnly() {
        NotificationManager nm = context.getSystemService(NotificationManager.class);
        shadowOf(nm).setNotificationPolicyAccessGranted(true);
        nm.setInterruptionFilter(NotificationManager.INTERRUPTION_FILTER_ALARMS);
        context.getSharedPreferences("selderel_dnd", Context.MODE_PRIVATE).edit()
                .putInt("restore_to", NotificationManager.INTERRUPTION_FILTER_ALL).commit();

        context.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED).setClassName(context,
                "com.selderel.optimize.overlay.ResolutionManager$BootReceiver"));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(NotificationManager.INTERRUPTION_FILTER_ALL, nm.getCurrentInterruptionFilter());
        assertFalse(context.getSharedPreferences("selderel_dnd", Context.MODE_PRIVATE).contains("restore_to"));
    }

    @Test
    public void revertResetsTheAppliedResolutionThroughAdb() throws Exception {
        useKeyManagerWithoutKeys();
        PusatFragment f = showPairScreen();
        f.adbPort = daemon.getLocalPort();
        f.tcpConnect.performClick();
        waitFor(() -> !f.connecting);
        ResolutionHelper.getPrefs(context).edit().putBoolean("applied", true)
                .putInt("applied_w", 720).putInt("applied_h", 1280).putInt("applied_dpi", 280).commit();

        context.sendBroadcast(new Intent("com.selderel.optimize.overlay.RES_REVERT").setClassName(context,
                "com.selderel.optimize.overlay.ResolutionManager$RevertReceiver"));
        shadowOf(Looper.getMainLooper()).idle();
        waitFor(() -> !ResolutionHelper.getPrefs(context).getBoolean("applied", true));
        assertFalse(ResolutionHelper.getPrefs(context).contains("applied_w"));
    }
}
