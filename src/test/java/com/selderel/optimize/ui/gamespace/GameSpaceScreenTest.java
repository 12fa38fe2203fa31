/*
 * Runs GameSpaceActivity under the paused looper against the ZyServerStub, a local ping socket
 * and, where a test needs one, a RecordingShell. setUp starts ZyCore and pays for the game space
 * permit the screen requires. start then launches the screen for the fixed game id and settles it.
 * Each test drives one part of the screen with clicks, sticky battery broadcasts or looper time,
 * then checks the resulting views, preferences or started service.
 */
package com.selderel.optimize.ui.gamespace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.BatteryManager;
import android.view.View;
import android.widget.TextView;

import com.selderel.optimize.R;
import com.selderel.optimize.core.ZyCore;
import com.selderel.optimize.core.stub.ZyServerStub;
import com.selderel.optimize.overlay.OverlayService;
import com.selderel.optimize.testing.Drive;
import com.selderel.optimize.testing.RecordingShell;
import com.selderel.optimize.testing.StandIns;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;

import java.net.ServerSocket;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import unnamed.GameCardState;
import unnamed.GamePrefs;
import unnamed.GameProfile;
import unnamed.GfxOverlayManager;
import unnamed.PlaybackConfig;

/**
 * The game space screen started directly with a game id (as the open gate starts it): intro,
 * stats tick, battery saver, GFX premium lock, Play.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class GameSpaceScreenTest {
    /**
     * JUnit runs the rule's before() ahead of setUp, so the server is running and ZyCore's URL
     * property is set before ZyCore.start.
     */
    @Rule
    public final StandIns standIns = new StandIns();
    /**
     * Held here so tests can set server answers, such as adReward, before the screen asks for
     * them.
     */
    private final ZyServerStub server = standIns.server;
    private final Application app = RuntimeEnvironment.getApplication();
    private ServerSocket pingTarget;

    @Before
    public void setUp() throws Exception {
        // The open local port gives the screen's ping something to connect to.
        pingTarget = new ServerSocket(0);
        System.setProperty("selderel.ping.target", "127.0.0.1:" + pingTarget.getLocalPort());
        ShadowSettings.setCanDrawOverlays(true);
        ZyCore.start(app, null);
        // ZyCore's startup work must finish before the permit is requested.
        GameSpaceOpenTest.settle();
        // The screen needs the game space permit.
        assertEquals(1, ZyCore.featureOpen(ZyCore.FEATURE_SPACE, "com.example.game"));
    }

    @After
    public void tearDown() throws Exception {
        // Closed after each test so that neither the port nor the property carries over.
        pingTarget.close();
        System.clearProperty("selderel.ping.target");
    }

    private GameSpaceActivity start() {
        Intent intent = new Intent(app, GameSpaceActivity.class)
                .putExtra("com.selderel.optimize.GAME_ID", "com.example.game");
        // setup() takes the activity through create, start and resume, and the settle that follows
        // lets the work it started finish.
        ActivityController<GameSpaceActivity> c = Robolectric.buildActivity(GameSpaceActivity.class, intent).setup();
        GameSpaceOpenTest.settle();
        return c.get();
    }

    /**
     * The shadow makes the Vulkan version query succeed, so the texture badge can appear.
     */
    @Test
    @Config(shadows = FeatureVersionPackageManager.class)
    public void openedFromHomeItShowsTheLibraryWithBadgesAndTheBalance() {
        // The texture badge needs Vulkan 1.1 and a shell to apply it; the MR badge a shell.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_VULKAN_HARDWARE_VERSION, true);
        RecordingShell.connect(app).runInSh("");
        GameProfile texture = new GameProfile();
        texture.textureEnabled = true;
        // Preset 1 should show as the gs_tex_p1 label in upper case.
        texture.preset = 1;
        GamePrefs.save(app, GameSpaceOpenTest.GAME, texture);
        GameProfile motion = new GameProfile();
        motion.motionEnabled = true;
        // A resolution of 80 should come back as the badge detail "80%".
        motion.resolution = 80;
        GamePrefs.save(app, GameSpaceOpenTest.OTHER, motion);
        server.adReward = 5;
        GameSpaceActivity a = GameSpaceOpenTest.openFromHome(GameSpaceOpenTest.start()).get();
        // The game the card opened first, then the rest of the library.
        assertEquals(2, a.cards.size());
        GameCardState first = (GameCardState) a.cards.get(0);
        GameCardState second = (GameCardState) a.cards.get(1);
        assertEquals(GameSpaceOpenTest.GAME, first.entry.packageName);
        assertEquals(GameSpaceOpenTest.OTHER, second.entry.packageName);
        assertEquals(a.getString(R.string.gs_tex_p1).toUpperCase(Locale.getDefault()), first.badge);
        assertEquals(a.getString(R.string.gs_mr_badge), second.badge);
        assertEquals("80%", second.badgeDetail);
        assertEquals(first.badge, first.view.mModeName.getText().toString());
        assertEquals("80%", second.view.mModeRes.getText().toString());
        // Opened once (30 - 10) under a permit that was already paid in setUp.
        assertEquals("20 / 300", ((TextView) a.findViewById(R.id.gs_token)).getText().toString());
    }

    @Test
    public void theIntroPlaceholderGivesWayToTheScreen() {
        GameSpaceActivity a = start();
        // Looper time runs without real waiting, so eight seconds of the intro pass at once;
        // settle then finishes any work posted along the way.
        ShadowLooper.idleMainLooper(8, TimeUnit.SECONDS);
        GameSpaceOpenTest.settle();
        assertTrue(a.screenHidden);
        assertEquals(View.GONE, a.videoView.getVisibility());
        assertTrue(a.contentRevealed);
    }

    @Test
    public void theStatsRowUpdatesOnItsTick() {
        // The temperature is in tenths of a degree, so 365 means 36.5 and the check expects
        // "37°C", rounded up.
        Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, 365)
                .putExtra(BatteryManager.EXTRA_LEVEL, 80).putExtra(BatteryManager.EXTRA_SCALE, 100);
        // The broadcast is sticky, so the screen's receiver gets it when it registers, even though
        // it is sent before the screen starts.
        app.sendStickyBroadcast(battery);
        GameSpaceActivity a = start();
        // Three 1.5 s steps, each followed by a settle, give the stats tick several runs and the
        // ping time to answer.
        for (int i = 0; i < 3; i++) {
            ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
            GameSpaceOpenTest.settle();
        }
        assertEquals("37\u00b0C", a.tempStat.getText().toString());
        // Only the unit is checked, because the measured round trip varies.
        assertTrue(a.pingStat.getText().toString().endsWith(" ms"));
        // Any text other than the dash shows that the perf stat was filled.
        assertNotEquals("\u2013", a.perfStat.getText().toString());
    }

    @Test
    public void theGfxPageKeepsPremiumOptionsOffForAFreeUser() {
        PlaybackConfig stored = new PlaybackConfig();
        stored.flagA = true;
        // Both values are set away from their defaults, so a reset to false and 0 shows that the
        // lock acted.
        stored.modeC = 2;
        GfxOverlayManager.saveGfxProfile(app, "com.example.game", stored);
        GameSpaceActivity a = start();
        // The settings tab shows the GFX page, and the settle lets its device info load.
        a.findViewById(R.id.gs_tab_settings).performClick();
        GameSpaceOpenTest.settle();
        assertNotNull(a.gfxPage.deviceInfo);
        assertFalse(a.gfxPage.settings.flagA);
        assertEquals(0, a.gfxPage.settings.modeC);
    }

    @Test
    public void aChargerIsProbedForItsFastChargeProtocol() throws Exception {
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 50).putExtra("scale", 100)
                .putExtra("plugged", BatteryManager.BATTERY_PLUGGED_USB).putExtra("voltage", 5000));
        // The charger's sysfs node isn't readable here, so the probe reads it through the shell.
        RecordingShell shell = RecordingShell.connect(app);
        // Only commands containing this exact path get this reply. The bracketed PD entry is the
        // one the screen is expected to show.
        shell.reply("cat /sys/class/power_supply/usb/usb_type", "Unknown SDP DCP [PD] PD_PPS");
        GameSpaceActivity a = start();
        a.findViewById(R.id.gs_tab_battery).performClick();
        TextView proto = a.findViewById(R.id.bt_fc_proto);
        // Each poll also advances the looper by a second, so delayed work runs along with posted
        // results; await fails after its 10 s bound.
        Drive.await(() -> {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            return "PD".contentEquals(proto.getText());
        });
        assertEquals(app.getString(R.string.gs_fc_active), ((TextView) a.findViewById(R.id.bt_fc_state)).getText().toString());
        assertEquals(app.getString(R.string.gs_fc_note_detected), ((TextView) a.findViewById(R.id.bt_fc_note)).getText().toString());
    }

    @Test
    public void theBatterySaverRemembersThatItTurnedTheSaverOn() {
        GameSpaceActivity a = start();
        // An ADB connection of the libadb stand-in to a local socket, so commands run in sh.
        RecordingShell.connect(app).runInSh("");
        a.findViewById(R.id.gs_tab_battery).performClick();
        a.findViewById(R.id.bt_saver).performClick();
        GameSpaceOpenTest.settle();
        // The battery page keeps its state in this preferences file, and one click must set
        // applied, saver_by_us and on.
        SharedPreferences p = app.getSharedPreferences("selderel_hemat_baterai", 0);
        assertTrue(p.getBoolean("applied", false));
        assertTrue(p.getBoolean("saver_by_us", false));
        assertTrue(p.getBoolean("on", false));
        assertTrue(a.batteryPage.usbConnected);
    }

    @Test
    public void theBatterySaverWithoutAccessSaysWhichAccessItNeeds() {
        // Clears the AccessManager instance before the screen starts, so no ADB method installed
        // earlier is on it.
        unnamed.AccessManager.instance = null;
        GameSpaceActivity a = start();
        a.findViewById(R.id.gs_tab_battery).performClick();
        a.findViewById(R.id.bt_saver).performClick();
        GameSpaceOpenTest.settle();
        assertFalse(a.batteryPage.usbConnected);
        // The hint shared with the boost and the running-apps list names the access routes.
        assertEquals(app.getString(R.string.gs_enable_access), a.toastText.getText().toString());
        assertTrue(a.toastText.getText().toString().contains("Shizuku"));
    }

    @Test
    public void playingAGameStartsTheOverlayAndTheGame() {
        GameSpaceActivity a = start();
        // The settle lets the launch finish before the started service is checked.
        a.startGame("com.example.game", false);
        GameSpaceOpenTest.settle();
        // getNextStartedService takes the earliest recorded start, so the overlay must be the
        // first service this test started.
        Intent service = shadowOf(app).getNextStartedService();
        assertNotNull(service);
        assertEquals(OverlayService.class.getName(), service.getComponent().getClassName());
        assertEquals("com.example.game", service.getStringExtra("com.selderel.optimize.overlay.PACKAGE"));
    }
}
