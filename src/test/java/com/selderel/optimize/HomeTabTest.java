package com.selderel.optimize;

import static com.selderel.optimize.testing.Drive.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selderel.optimize.core.ZyCore;
import com.selderel.optimize.core.stub.ZyServerStub;
import com.selderel.optimize.testing.StandIns;
import com.selderel.optimize.ui.gamespace.GameSpaceActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import unnamed.AppEntry;
import unnamed.AppHolder;
import unnamed.AppListLoader;
import unnamed.ExpandableIsland;
import unnamed.LaunchSplash;

/** The home tab from the app's start: token panel, island picker, hero and launch-mode sheet. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class HomeTabTest {
    private static final String GAME = "com.example.game";
    @Rule
    public final StandIns standIns = new StandIns();
    private final ZyServerStub server = standIns.server;

    @Before
    public void setUp() {
        installLauncherApp(GAME, "Example Game", ApplicationInfo.CATEGORY_GAME);
    }

    private static void installLauncherApp(String pkg, String label, int category) {
        ApplicationInfo app = new ApplicationInfo();
        app.packageName = pkg;
        app.category = category;
        app.nonLocalizedLabel = label;
        ActivityInfo activity = new ActivityInfo();
        activity.packageName = pkg;
        activity.name = pkg + ".Main";
        activity.applicationInfo = app;
        activity.nonLocalizedLabel = label;
        ResolveInfo resolve = new ResolveInfo();
        resolve.activityInfo = activity;
        resolve.nonLocalizedLabel = label;
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = app;
        info.activities = new ActivityInfo[] {activity};
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(main, resolve);
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(pkg);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(launch, resolve);
    }

    private static MainActivity start() throws InterruptedException {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        settle(3000);
        return c.get();
    }

    private static String text(MainActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void tokenPanelShowsTheServerBalance() throws Exception {
        MainActivity a = start();
        assertEquals("30", text(a, R.id.home_token_value));
        assertEquals("/ 300", text(a, R.id.home_token_max));
        assertEquals(a.getString(R.string.hm_token_label), text(a, R.id.home_token_label));
        assertEquals(ZyCore.playerId(), text(a, R.id.home_player_id));
        assertFalse(ZyCore.playerId().isEmpty());
        assertEquals(View.VISIBLE, a.findViewById(R.id.home_token_add).getVisibility());
    }

    @Test
    public void islandPickerAddsAndRemovesAGame() throws Exception {
        MainActivity a = start();
        assertEquals(a.getResources().getString(R.string.hm_lib_count, 0), text(a, R.id.home_lib_count));
        a.findViewById(R.id.home_add_pill).performClick();
        settle(1500);
        RecyclerView list = a.island.findViewById(R.id.island_list);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        AppHolder row = (AppHolder) list.findViewHolderForAdapterPosition(2);
        assertNotNull(row);
        assertEquals("Example Game", row.nameView.getText().toString());
        // A new label reaches the bound row.
        a.island.adapter.updateAppLabel(GAME, "Example Game 2");
        list.layout(0, 0, 1080, 1920);
        settle(500);
        assertEquals("Example Game 2", ((AppHolder) list.findViewHolderForAdapterPosition(2)).nameView.getText().toString());
        row.actionButton.performClick();
        settle(1000);
        assertEquals(a.getResources().getString(R.string.hm_lib_count, 1), text(a, R.id.home_lib_count));
        assertEquals("Example Game", text(a, R.id.hero_name));
        assertTrue(AppListLoader.getInstance(a).games.contains(GAME));
        row.actionButton.performClick();
        settle(1000);
        assertEquals(a.getResources().getString(R.string.hm_lib_count, 0), text(a, R.id.home_lib_count));
    }

    @Test
    public void islandSearchAndFiltersNarrowTheList() throws Exception {
        installLauncherApp("com.example.notes", "Notes", ApplicationInfo.CATEGORY_UNDEFINED);
        MainActivity a = start();
        a.findViewById(R.id.home_add_pill).performClick();
        settle(1500);
        ExpandableIsland island = a.island;
        assertEquals(Arrays.asList(GAME, "com.example.notes"), packages(island));
        island.queryView.setText("note");
        settle(300);
        assertEquals(Arrays.asList("com.example.notes"), packages(island));
        island.queryView.setText("");
        island.typeItems.get(1).box.performClick();   // Game
        settle(300);
        assertEquals(Arrays.asList(GAME), packages(island));
        island.statusItems.get(0).box.performClick(); // added
        settle(300);
        assertTrue(packages(island).isEmpty());
    }

    private static List<String> packages(ExpandableIsland island) {
        List<String> out = new ArrayList<>();
        for (Object o : island.adapter.items) out.add(((AppEntry) o).packageName);
        Collections.sort(out);
        return out;
    }

    /** Opens the hero's launch-mode sheet, picks Direct and puts a finger on the hold button. */
    private static MainActivity holdHeroDirect() throws InterruptedException {
        AppListLoader.getInstance(RuntimeEnvironment.getApplication()).add(GAME);
        MainActivity a = start();
        a.findViewById(R.id.hero_main).performClick();
        settle(800);
        assertNotNull(a.modeSheet);
        assertEquals("Example Game", a.modeSheet.nameLabel.getText().toString());
        a.modeSheet.sheetView.findViewById(R.id.lm_seg_d).performClick();
        settle(500);
        View hold = a.modeSheet.holdButton;
        long now = SystemClock.uptimeMillis();
        hold.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        return a;
    }

    @Test
    public void heroHoldLaunchesTheGameDirectly() throws Exception {
        MainActivity a = holdHeroDirect();
        settle(1500);
        Intent started = shadowOf(a).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(GAME, started.getPackage() != null ? started.getPackage()
                : started.getComponent().getPackageName());
    }

    @Test
    public void theDirectLaunchSplashFadesItsLogoIn() throws Exception {
        ShadowSettings.setCanDrawOverlays(true);
        MainActivity a = holdHeroDirect();
        ShadowWindowManagerImpl windows = Shadow.extract(a.getSystemService(Context.WINDOW_SERVICE));
        // Task by task, so the splash is seen between 2300 ms of its 4000 ms transition, when the
        // logo has faded in, and 3100 ms, when it starts to fade out.
        float logoAlpha = -1f;
        for (int task = 0; task < 5000 && logoAlpha < 0f; task++) {
            if (task % 50 == 0) Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).runOneTask();
            for (View v : windows.getViews()) {
                if (v instanceof LaunchSplash splash && splash.elapsed > 2300f && splash.elapsed < 3100f) {
                    logoAlpha = splash.logoView.getAlpha();
                }
            }
        }
        assertEquals(1f, logoAlpha, 0.01f);
    }

    @Test
    public void heroHoldViaGameSpaceOpensTheGameSpaceForItsCost() throws Exception {
        ShadowSettings.setCanDrawOverlays(true);
        // Below the cost, so the token check asks the server to open the feature (as in GameSpaceOpenTest).
        server.adReward = 5;
        GameSpaceActivity.tokenCheckRunning = false;
        AppListLoader.getInstance(RuntimeEnvironment.getApplication()).add(GAME);
        MainActivity a = start();
        a.findViewById(R.id.hero_main).performClick();
        settle(800);
        a.modeSheet.sheetView.findViewById(R.id.lm_seg_d).performClick();
        settle(500);
        assertEquals(a.getString(R.string.gl_mm_free), a.modeSheet.costLabel.getText().toString());
        // The Game Space segment shows the feature's cost.
        a.modeSheet.sheetView.findViewById(R.id.lm_seg_gs).performClick();
        settle(500);
        assertEquals("10", a.modeSheet.costLabel.getText().toString());
        assertEquals(View.VISIBLE, a.modeSheet.coinIcon.getVisibility());
        View hold = a.modeSheet.holdButton;
        long now = SystemClock.uptimeMillis();
        hold.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        settle(2500);
        assertFalse(a.modeSheet.isActive);
        Intent started = shadowOf(a).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(GameSpaceActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(GAME, started.getStringExtra("com.selderel.optimize.GAME_ID"));
        assertEquals(20, ZyCore.balance());
    }
}
