/*
 * Drives the game space screen from the app's start and checks its texture sheet end to end. It
 * checks that choices made on the sheet are saved to GamePrefs and shown on the game card, and
 * that the top tier waits on premium status read from the stub server. Tier 3 charges a token cost
 * once when Play is pressed, and Play on a game whose process already runs shows a restart prompt
 * before the overlay service starts. Each test opens the screen through open() and taps views
 * through helpers that let the paused looper run after every click. Results are read from panel
 * fields, the stub server's accounts and the queue of started services.
 */
package com.selderel.optimize.ui.gamespace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selderel.optimize.R;
import com.selderel.optimize.core.ZyCore;
import com.selderel.optimize.core.stub.ZyServerStub;
import com.selderel.optimize.overlay.OverlayService;
import com.selderel.optimize.testing.RecordingShell;
import com.selderel.optimize.testing.StandIns;
import com.selderel.optimize.testing.Views;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Locale;

import unnamed.GameCardState;
import unnamed.GamePrefs;
import unnamed.GfxOverlayManager;
import unnamed.PlaybackConfig;
import unnamed.TexturePanel;

/**
 * The texture / MR sheet of the game space (the screen's texture button), opened from the app's
 * start: what it saves, its premium tier, the token cost of tier 3 on Play, and the restart
 * prompt for a game that runs already.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(shadows = FeatureVersionPackageManager.class)
public class GameSpaceTextureTest {
    /**
     * The same game package as the open test: the prefs, the gfx profile and the overlay service's
     * PACKAGE extra are all checked against it.
     */
    private static final String GAME = GameSpaceOpenTest.GAME;
    @Rule
    public final StandIns standIns = new StandIns();
    /**
     * Read from the rule at construction, which works only because standIns is declared, and so
     * initialised, above this field.
     */
    private final ZyServerStub server = standIns.server;
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Kept so a test can pause and resume the very activity it opened.
     */
    private ActivityController<GameSpaceActivity> screen;

    @Before
    public void setUp() {
        server.adReward = 5;
        // Static flags are cleared here and again in tearDown, so every test starts with neither
        // set, whatever the previous test left.
        GameSpaceActivity.tokenCheckRunning = false;
        OverlayService.isLaunching = false;
        // Overlay permission is granted for every test, since the Play tests expect the overlay
        // service to start.
        ShadowSettings.setCanDrawOverlays(true);
        // Texture needs Vulkan 1.1 and a shell (this machine's sh over the libadb stand-in).
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_VULKAN_HARDWARE_VERSION, true);
    }

    @After
    public void tearDown() {
        GameSpaceActivity.tokenCheckRunning = false;
        OverlayService.isLaunching = false;
    }

    /** Starts the app, opens the game space from home and returns the screen. */
    private GameSpaceActivity open() {
        // The shell is connected before the screen opens, so it is already there when the texture
        // sheet probes for it.
        RecordingShell.connect(app).runInSh("");
        screen = GameSpaceOpenTest.openFromHome(GameSpaceOpenTest.start());
        // Only the services that the screen starts from here on count.
        shadowOf(app).clearStartedServices();
        return screen.get();
    }

    /** Taps the screen's texture button: the sheet for the selected game. */
    private static TexturePanel sheet(GameSpaceActivity a) {
        // The click opens the sheet for the selected game; the activity keeps it as activeSheet,
        // and the assertion fails at once if the click opened none.
        a.findViewById(R.id.gs_tex).performClick();
        GameSpaceOpenTest.settle();
        assertNotNull(a.activeSheet);
        return a.activeSheet;
    }

    private static void tap(TexturePanel p, int id) {
        // After the click the paused main looper runs, so work posted by the click is done before
        // the next assertion.
        p.root.findViewById(id).performClick();
        GameSpaceOpenTest.settle();
    }

    private static void tapTier(TexturePanel p, int tier) {
        ((ViewGroup) p.root.findViewById(R.id.tx_levels)).getChildAt(tier).performClick();
        GameSpaceOpenTest.settle();
    }

    /** Turns texture on: the first time through the consent prompt. */
    private static void enableTexture(TexturePanel p) {
        p.mainSlot.performClick();
        // The consent dialog shows only on the first enable; later enables take the click alone,
        // and both ways must end with texture on.
        if (p.dialogShowing) tap(p, R.id.tx_dlg_ok);
        assertTrue(p.texEnabled);
    }

    private static void drag(View v, float x) {
        long t = SystemClock.uptimeMillis();
        // Down and up at the same x, 50 ms apart, with y fixed at 1; passing the slider's width
        // puts the touch at its right end.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 1f, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, 1f, 0));
    }

    private static Intent startedService(Application app) {
        // Pops the next started service intent, or null when none is left; open() cleared the
        // earlier ones, so each call sees only what Play started.
        return shadowOf(app).getNextStartedService();
    }

    @Test
    public void tiersTogglesAndMotionSettingsAreSaved() {
        GameSpaceActivity a = open();
        TexturePanel p = sheet(a);
        // A fresh sheet reports state 0 before anything is chosen.
        assertEquals(0, p.currentState());
        enableTexture(p);
        tapTier(p, 2);
        tap(p, R.id.tx_sharp);
        tap(p, R.id.tx_hard);
        tap(p, R.id.tx_seg1);
        // The motion tab.
        tap(p, R.id.tx_tab1);
        assertEquals(3, p.currentState());
        // On the motion tab, mainSlot turns motion on, the sixth field of the saved string below.
        p.mainSlot.performClick();
        tap(p, R.id.mr_color2);
        tap(p, R.id.mr_fps1);
        // The resolution slider's right end: 90 %.
        drag(p.resSlider, p.resSlider.getWidth());
        tap(p, R.id.tx_save);
        // Saving closes the sheet, so the activity holds no active sheet.
        assertNull(a.activeSheet);
        // texture on, preset 1, tier 2, sharpen, hard edges; motion on, 90 %, saturation 1.0x,
        // colour 2, FPS mode 1.
        assertEquals("1,1,2,1,1,1,90,10,2,1", GamePrefs.load(app, GAME).serialize());
        GameCardState card = (GameCardState) a.cards.get(0);
        // The first card's badge is the preset 1 name upper-cased in the default locale, so the
        // saved preset shows on the card.
        assertEquals(a.getString(R.string.gs_tex_p1).toUpperCase(Locale.getDefault()), card.badge);
    }

    @Test
    public void tierFourIsForPremiumOnly() {
        GameSpaceActivity a = open();
        TexturePanel p = sheet(a);
        enableTexture(p);
        // A free user sees the premium tag on the tier row.
        assertEquals(View.VISIBLE, p.premiumTag.getVisibility());
        tapTier(p, 4);
        // A free user gets the premium offer instead of the tier.
        assertTrue(p.dialogShowing);
        // The refused tap opens dialog kind 1 and leaves the tier at 0.
        assertEquals(1, p.dialogKind);
        assertEquals(0, p.tierIndex);
        tap(p, R.id.tx_dlg_ok);
        // OK on the offer starts an activity carrying OPEN_PREMIUM set to true.
        Intent offer = shadowOf(a).getNextStartedActivity();
        assertTrue(offer.getBooleanExtra("com.selderel.optimize.OPEN_PREMIUM", false));
        // Back closes the sheet before the premium status changes.
        tap(p, R.id.tx_back);
        // Premium (set on the server), taken in when the screen resumes.
        server.setPremium(ZyCore.playerId(), true);
        screen.pause().resume();
        // Settling after the resume lets the server's answer arrive before the sheet is opened
        // again.
        GameSpaceOpenTest.settle();
        // A new sheet is opened, and for the premium user its tag is gone and tier 4 is taken
        // without any dialog.
        p = sheet(a);
        assertEquals(View.GONE, p.premiumTag.getVisibility());
        enableTexture(p);
        tapTier(p, 4);
        assertFalse(p.dialogShowing);
        assertEquals(4, p.tierIndex);
    }

    @Test
    public void tierThreeOnPlayBuysTheTexturePermitOnce() {
        GameSpaceActivity a = open();
        // Tier 3 saved through the sheet, whose capability probe runs with the shell.
        TexturePanel sheet = sheet(a);
        enableTexture(sheet);
        tapTier(sheet, 3);
        tap(sheet, R.id.tx_save);
        // Play: the texture permit costs 15 of the 20 tokens left after opening the game space.
        a.findViewById(R.id.gs_main).performClick();
        GameSpaceOpenTest.settle();
        // 20 tokens left after opening, minus 15 for the permit, leaves 5.
        assertEquals(5, server.account(ZyCore.playerId()).balance);
        Intent service = startedService(app);
        assertNotNull(service);
        // The started service is the overlay service, so Play went on after the charge.
        assertEquals(OverlayService.class.getName(), service.getComponent().getClassName());
        // While the permit lasts, Play charges nothing and the sheet shows no cost for tier 3.
        a.findViewById(R.id.gs_main).performClick();
        GameSpaceOpenTest.settle();
        // A second Play leaves the balance at 5 yet starts the service again, so the permit was
        // bought only once.
        assertEquals(5, server.account(ZyCore.playerId()).balance);
        assertNotNull(startedService(app));
        TexturePanel p = sheet(a);
        assertEquals(3, p.tierIndex);
        // The reopened sheet still has tier 3, and its cost row is hidden while the permit lasts.
        assertEquals(View.GONE, p.costRow.getVisibility());
    }

    @Test
    public void tierThreeShowsItsCostAndWithTooFewTokensPlayOffersTheTokenAd() {
        // 20 - 10 for the game space leaves 10, below the texture's 15.
        server.startBalance = 20;
        GameSpaceActivity a = open();
        TexturePanel p = sheet(a);
        enableTexture(p);
        tapTier(p, 3);
        assertEquals(View.VISIBLE, p.costRow.getVisibility());
        // The cost row's text is gs_tex_cost formatted with 15.
        assertEquals(a.getString(R.string.gs_tex_cost, 15), p.costText.getText().toString());
        tap(p, R.id.tx_save);
        a.findViewById(R.id.gs_main).performClick();
        GameSpaceOpenTest.settle();
        // The balance stays 10: Play charged nothing, since 10 is below 15.
        assertEquals(10, server.account(ZyCore.playerId()).balance);
        assertNull(startedService(app));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        // Instead of the service, the latest dialog shows the low-token action text.
        assertTrue(Views.hasText(dialog.getWindow().getDecorView(), a.getString(R.string.gs_tex_low_action)));
    }

    @Test
    public void aRunningGameWithGfxSettingsIsOfferedARestart() throws Exception {
        PlaybackConfig gfx = new PlaybackConfig();
        gfx.samplingMode = 90;
        // A gfx profile is saved for GAME before the screen opens, so the game already has gfx
        // settings when Play is tapped.
        GfxOverlayManager.saveGfxProfile(app, GAME, gfx);
        // The game "runs": a process of that name on this machine, which the shell's pidof finds.
        File dir = Files.createTempDirectory("gs").toFile();
        File game = new File(dir, GAME);
        // Falls back to /usr/bin/sleep where /bin/sleep is absent.
        File sleep = new File("/bin/sleep").exists() ? new File("/bin/sleep") : new File("/usr/bin/sleep");
        Files.copy(sleep.toPath(), game.toPath(), StandardCopyOption.REPLACE_EXISTING);
        game.setExecutable(true);
        // The copied sleep, named after the package, runs for 60 seconds, long enough for pidof to
        // find a process of that name during the test.
        Process running = new ProcessBuilder(game.getPath(), "60").start();
        try {
            GameSpaceActivity a = open();
            a.findViewById(R.id.gs_main).performClick();
            GameSpaceOpenTest.settle();
            assertNotNull(a.toastOverlay);
            // Play shows the restart overlay and does not start the service.
            assertNull(startedService(app));
            String label = ((GameCardState) a.cards.get(0)).entry.label;
            assertEquals(a.getString(R.string.gs_rs_body, label),
                    ((TextView) a.toastOverlay.findViewById(R.id.rs_body)).getText().toString());
            // Confirming removes the overlay, and only then does the overlay service start, with
            // GAME in its PACKAGE extra.
            a.toastOverlay.findViewById(R.id.rs_ok).performClick();
            GameSpaceOpenTest.settle();
            assertNull(a.toastOverlay);
            Intent service = startedService(app);
            assertNotNull(service);
            assertEquals(GAME, service.getStringExtra("com.selderel.optimize.overlay.PACKAGE"));
        } finally {
            running.destroy();
            // The process is ended and waited for before its file is deleted; the directory delete
            // succeeds only once the directory is empty.
            running.waitFor();
            game.delete();
            dir.delete();
        }
    }
}
