/*
 * Checks the profile tab and settings sheet under Robolectric with a paused main looper: copying
 * the player id, profile figures and buttons, saved settings choices, theme contrast and device
 * figures. Tests reach the profile through startOnProfile or the nav buttons, wait with settle,
 * and read results from views, preferences, AppCompatDelegate, the clipboard and started intents.
 * The theme test also writes screenshots through StartApp.screenshot.
 */
package com.selderel.optimize;

import static com.selderel.optimize.testing.Drive.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.graphics.ColorUtils;

import com.selderel.optimize.core.ZyCore;
import com.selderel.optimize.testing.StandIns;
import com.selderel.optimize.ui.BarView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.io.IOException;

import unnamed.SettingsSheet;

/** The profile tab and the settings sheet from the app's start. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SettingsAndProfileTest {
    @Rule
    public final StandIns standIns = new StandIns();

    /**
     * The 3000 ms wait comes before the tab switch, and 1000 ms more lets the profile tab settle
     * in.
     */
    private static MainActivity startOnProfile() throws InterruptedException {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle(3000);
        a.findViewById(R.id.nav_profile).performClick();
        settle(1000);
        return a;
    }

    @Test
    public void playerIdTapCopiesIt() throws Exception {
        MainActivity a = startOnProfile();
        a.findViewById(R.id.profile_player_id).performClick();
        ClipboardManager cm = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        // The tap puts the player id first in the primary clip.
        assertEquals(ZyCore.playerId(), cm.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void profileShowsLevelAndPlanAndItsButtonsOpenTheirTargets() throws Exception {
        MainActivity a = startOnProfile();
        // A fresh account shows level 1 and the free plan.
        assertEquals("1", ((TextView) a.findViewById(R.id.profile_level)).getText().toString());
        assertEquals(a.getString(R.string.hm_plan_free),
                ((TextView) a.findViewById(R.id.profile_plan_text)).getText().toString());
        // This contact button starts an ACTION_VIEW intent; the pair button then opens pairing and
        // sets pairOpen.
        a.findViewById(R.id.profile_whatsapp).performClick();
        assertEquals(Intent.ACTION_VIEW,
                shadowOf(a).getNextStartedActivity().getAction());
        a.findViewById(R.id.profile_pair).performClick();
        settle(800);
        assertTrue(a.pairOpen);
    }

    @Test
    public void settingsChoicesAreSaved() throws Exception {
        MainActivity a = startOnProfile();
        a.findViewById(R.id.profile_settings).performClick();
        settle(1000);
        SettingsSheet sheet = a.settingsSheet;
        assertNotNull(sheet);
        // The indexes pick the second theme, the third color and the second language. The saved
        // theme 1 maps to MODE_NIGHT_NO, color 2 is saved as is, and the language becomes the
        // locale tag id.
        sheet.themeBoxes[1].performClick();
        sheet.colorBoxes[2].performClick();
        sheet.langBoxes[1].performClick();
        settle(1000);
        assertEquals(1, a.getSharedPreferences("selderel_ui", Context.MODE_PRIVATE).getInt("theme", 0));
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
        assertEquals(2, a.getSharedPreferences("selderel_ui", Context.MODE_PRIVATE).getInt("color", 0));
        assertEquals("id", AppCompatDelegate.getApplicationLocales().toLanguageTags());
    }

    /**
     * Theme Light from the settings sheet: the recreated screens (home, profile, settings) are
     * light with dark text; Dark gives them back. Screenshots go to target/theme/.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void lightThemeGivesLightScreensAndDarkGivesThemBack() throws Exception {
        // NATIVE graphics mode makes Robolectric render real pixels, which the screenshots need.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        settle(3000);
        assertScreens(c, "dark", false);
        // Theme index 1 is Light and 0 is Dark.
        chooseTheme(c.get(), 1);
        assertScreens(c, "light", true);
        chooseTheme(c.get(), 0);
        assertScreens(c, "dark-again", false);
    }

    private static void chooseTheme(MainActivity a, int theme) throws InterruptedException {
        a.findViewById(R.id.nav_profile).performClick();
        settle(1000);
        a.findViewById(R.id.profile_settings).performClick();
        settle(1000);
        a.settingsSheet.themeBoxes[theme].performClick();
        // A theme change recreates the screens, so this wait is longer than the others.
        settle(2000);
    }

    /** Home, profile and the settings sheet: background light or dark, text readable on it. */
    private static void assertScreens(ActivityController<MainActivity> c, String name, boolean light)
            throws Exception {
        MainActivity a = c.get();
        a.findViewById(R.id.nav_home).performClick();
        settle(1000);
        // The root background must be a ColorDrawable, or the cast throws ClassCastException.
        int bg = ((ColorDrawable) a.findViewById(R.id.root).getBackground()).getColor();
        // Relative luminance above 0.5 counts as light, and name tells which pass failed.
        assertEquals(name, light, ColorUtils.calculateLuminance(bg) > 0.5);
        assertReadable(bg, (TextView) a.findViewById(R.id.home_token_label));
        screenshot(a, name + "-home");
        a.findViewById(R.id.nav_profile).performClick();
        settle(1000);
        // The profile text is checked against the root color read on home.
        assertReadable(bg, (TextView) a.findViewById(R.id.profile_level));
        screenshot(a, name + "-profile");
        a.findViewById(R.id.profile_settings).performClick();
        settle(1000);
        View sheet = a.settingsSheet.sheet;
        int sheetBg = ((ColorDrawable) sheet.getBackground()).getColor();
        assertEquals(name, light, ColorUtils.calculateLuminance(sheetBg) > 0.5);
        assertReadable(sheetBg, a.settingsSheet.themeValue);
        screenshot(a, name + "-settings");
        a.settingsSheet.sheet.findViewById(R.id.set_close).performClick();
        settle(1000);
    }

    /**
     * The text color against the background must reach a contrast ratio of 4.5 or more; a failure
     * message carries the text.
     */
    private static void assertReadable(int background, TextView text) {
        assertTrue(text.getText().toString(),
                ColorUtils.calculateContrast(text.getCurrentTextColor(), background) >= 4.5);
    }

    private static void screenshot(MainActivity a, String name) throws IOException {
        // The path is relative, so it resolves against the working directory; mkdirs leaves an
        // existing directory as it is.
        File dir = new File("target/theme");
        dir.mkdirs();
        StartApp.screenshot(a.getWindow().getDecorView(), new File(dir, name + ".png"));
    }

    private static String text(MainActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void profileShowsTheDeviceFigures() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        // 4 GiB total and 1 GiB free leave 3 GiB used: 3 / 4 gives the 75% shown and 0.75 on the
        // bar.
        memory.totalMem = 4L << 30;
        memory.availMem = 1L << 30;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        // 1000 blocks, 600 of them free: 40% of the data partition in use.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1000, 600, 600);
        MainActivity a = startOnProfile();
        // Model, release and first ABI are read straight from Build.
        assertEquals(Build.MODEL, text(a, R.id.profile_device_model));
        assertEquals("Android " + Build.VERSION.RELEASE, text(a, R.id.profile_device_version));
        assertEquals(Build.SUPPORTED_ABIS[0], text(a, R.id.profile_device_abi));
        PackageInfo pkg = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
        // The version reads versionName, a hyphen and the long version code.
        assertEquals(pkg.versionName + "-" + pkg.getLongVersionCode(), text(a, R.id.profile_version));
        assertEquals("75%", text(a, R.id.profile_ram_value));
        assertEquals(0.75f, ((BarView) a.findViewById(R.id.profile_ram_bar)).getFraction(), 0.001f);
        assertEquals("40%", text(a, R.id.profile_storage_value));
        assertEquals(0.4f, ((BarView) a.findViewById(R.id.profile_storage_bar)).getFraction(), 0.001f);
        // The CPU load comes from /proc/stat where it can be read, else a dash.
        assertTrue(text(a, R.id.profile_cpu_value).matches("[0-9]{1,3}%|\u2013"));
        // The ping goes to the server stand-in on this machine.
        assertEquals("127.0.0.1", text(a, R.id.profile_ping_host));
        // The ping value must be digits only.
        assertTrue(text(a, R.id.profile_ping_value).matches("[0-9]+"));
    }
}
