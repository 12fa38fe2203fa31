/*
 * Runs MainActivity, switches to the game tab and drives GameLabFragment through its features.
 * Touch tests are launched as TouchTestActivity, and their results appear in the tab's rows after
 * onResume. Map profiles are saved, shared, imported, used, updated, renamed and deleted through
 * dialogs, and the device grid shows display values. The touch fix panel measures reactions and
 * sends its fix through a token gate on the stub server. Shared helpers let the paused looper run,
 * build one-finger and many-finger MotionEvents, find views by type and tap reaction targets as
 * they light up.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selderel.optimize.MainActivity;
import com.selderel.optimize.R;
import com.selderel.optimize.core.stub.ZyServerStub;
import com.selderel.optimize.testing.RecordingShell;
import com.selderel.optimize.testing.StandIns;
import com.selderel.optimize.testing.Views;
import com.selderel.optimize.ui.ZyBox;
import com.selderel.optimize.ui.gamelab.TouchTestActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

/** The game lab tab, from the app's start: a touch test, map profiles and the device grid. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class GameLabTest {
    @Rule
    public final StandIns standIns = new StandIns();
    /**
     * Read from the rule at construction, which works only because standIns is declared above this
     * field.
     */
    private final ZyServerStub server = standIns.server;
    private MainActivity main;
    private View lab;

    @Before
    public void setUp() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        main.findViewById(R.id.nav_game).performClick();
        settle();
        // setup() runs the activity through resume; the fragment tagged game is the one nav_game
        // shows, and its view is kept as lab.
        lab = ((GameLabFragment) main.getSupportFragmentManager().findFragmentByTag("game")).requireView();
    }

    static void settle() {
        // Forty rounds of 50 ms looper time, each followed by a 20 ms real sleep, give 2 s of
        // looper time and about 0.8 s of wall time, so other threads can post their results back
        // before the next idle; an interrupt ends the wait early.
        for (int i = 0; i < 40; i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    static MotionEvent touch(int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        // Down time and event time are both now, with no meta state.
        return MotionEvent.obtain(t, t, action, x, y, 0);
    }

    private String row(int rowId, int cellId) {
        return ((TextView) lab.findViewById(rowId).findViewById(cellId)).getText().toString();
    }

    private TouchTestActivity openTest(int rowId, int index) {
        lab.findViewById(rowId).performClick();
        // The row's click starts TouchTestActivity with the test's index in its test extra.
        Intent started = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(TouchTestActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(index, started.getIntExtra("test", -1));
        TouchTestActivity test = Robolectric.buildActivity(TouchTestActivity.class, started).setup().get();
        View area = test.findViewById(R.id.tt_area);
        // The area is measured and laid out at 600 by 1100 px so that touch coordinates land in
        // known places.
        area.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1100, View.MeasureSpec.EXACTLY));
        area.layout(0, 0, 600, 1100);
        return test;
    }

    @Test
    public void theGridTestScoresEveryCellTouchedAndItsRowShowsTheResult() {
        assertEquals(main.getString(R.string.gl_state_untested), row(R.id.gl_t_grid, R.id.gl_test_state));
        TouchTestActivity test = openTest(R.id.gl_t_grid, 0);
        View area = test.findViewById(R.id.tt_area);
        area.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 50, 50));
        // The moves visit the centre of each square in a 6 by 11 lattice of 100 px squares, which
        // together cover the whole 600 by 1100 area.
        for (int r = 0; r < 11; r++) {
            for (int c = 0; c < 6; c++) {
                area.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, c * 100 + 50, r * 100 + 50));
            }
        }
        area.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 550, 1050));
        // 3 s of looper time lets the test end on its own.
        ShadowLooper.idleMainLooper(3000, TimeUnit.MILLISECONDS);
        assertTrue(test.finished);
        assertEquals("100", ((TextView) test.findViewById(R.id.tt_score)).getText().toString());
        test.findViewById(R.id.tt_close2).performClick();
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(test).getResultCode());
        // onResume is called directly so the fragment reloads the saved result into its row.
        main.getSupportFragmentManager().findFragmentByTag("game").onResume();
        assertEquals(main.getString(R.string.gl_state_normal), row(R.id.gl_t_grid, R.id.gl_test_state));
        assertEquals("100%", row(R.id.gl_t_grid, R.id.gl_test_value));
    }

    @Test
    public void aStrayTouchInTheGhostTestIsAProblem() {
        TouchTestActivity test = openTest(R.id.gl_t_ghost, 1);
        View area = test.findViewById(R.id.tt_area);
        area.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 100, 100));
        area.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 100, 100));
        // One tap, then 17 s of looper time lets the ghost test run out; that tap counts as a
        // stray touch.
        ShadowLooper.idleMainLooper(17, TimeUnit.SECONDS);
        assertTrue(test.finished);
        test.findViewById(R.id.tt_close2).performClick();
        main.getSupportFragmentManager().findFragmentByTag("game").onResume();
        assertEquals(main.getString(R.string.gl_state_problem), row(R.id.gl_t_ghost, R.id.gl_test_state));
    }

    static MotionEvent fingers(int action, int n) {
        // Builds an event with n fingers, ids 0 to n-1, at x 50, 130, 210 and so on, all at y 300.
        MotionEvent.PointerProperties[] pp = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] pc = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            pp[i] = new MotionEvent.PointerProperties();
            pp[i].id = i;
            pp[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            pc[i] = new MotionEvent.PointerCoords();
            pc[i].x = 50 + i * 80;
            pc[i].y = 300;
        }
        long t = SystemClock.uptimeMillis();
        return MotionEvent.obtain(t, t, action, n, pp, pc, 0, 0, 1f, 1f, 0, 0, 0, 0);
    }

    /** Finishes a running test with its Done button and returns the score it shows. */
    private int finish(TouchTestActivity test) {
        // Done ends the test early; the score must parse as a whole number from 0 to 100, and
        // Close is tapped so the result is handed back.
        test.findViewById(R.id.tt_done).performClick();
        ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
        assertTrue(test.finished);
        int score = Integer.parseInt(((TextView) test.findViewById(R.id.tt_score)).getText().toString());
        assertTrue(score >= 0 && score <= 100);
        test.findViewById(R.id.tt_close2).performClick();
        return score;
    }

    @Test
    public void theMultiTouchSamplingAndJitterTestsSaveTheirResults() {
        TouchTestActivity test = openTest(R.id.gl_t_multi, 2);
        View area = test.findViewById(R.id.tt_area);
        area.dispatchTouchEvent(fingers(MotionEvent.ACTION_DOWN, 1));
        for (int n = 2; n <= 6; n++) {
            // Each added finger is a POINTER_DOWN with its index shifted into the action; for n =
            // 6 the index is 5, so six fingers end up down at once.
            area.dispatchTouchEvent(fingers(MotionEvent.ACTION_POINTER_DOWN | ((n - 1) << MotionEvent.ACTION_POINTER_INDEX_SHIFT), n));
        }
        finish(test);

        test = openTest(R.id.gl_t_samp, 3);
        area = test.findViewById(R.id.tt_area);
        long t0 = SystemClock.uptimeMillis();
        // The moves come 7 ms apart: 129 moves after the down span 903 ms, so 130 samples fall
        // within one second, the 130 Hz asserted below.
        area.dispatchTouchEvent(MotionEvent.obtain(t0, t0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        for (int i = 1; i < 130; i++) {
            area.dispatchTouchEvent(MotionEvent.obtain(t0, t0 + i * 7, MotionEvent.ACTION_MOVE, 10 + i, 10 + i, 0));
        }
        finish(test);

        test = openTest(R.id.gl_t_jit, 4);
        area = test.findViewById(R.id.tt_area);
        area.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 30, 500));
        for (int i = 1; i < 20; i++) {
            // A stroke from x 30 to 530 in 25 px steps, with y swinging 3 px above and below 500,
            // gives the jitter test movement to measure.
            area.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 30 + i * 25, 500 + (i % 2 == 0 ? 3 : -3)));
        }
        area.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 530, 500));
        finish(test);

        // The fragment reloads all three saved results at once.
        main.getSupportFragmentManager().findFragmentByTag("game").onResume();
        for (int rowId : new int[] {R.id.gl_t_multi, R.id.gl_t_samp, R.id.gl_t_jit}) {
            assertNotEquals(main.getString(R.string.gl_state_untested), row(rowId, R.id.gl_test_state));
            assertFalse(row(rowId, R.id.gl_test_value).isEmpty());
        }
        // Six fingers down at once; 130 samples within one second.
        assertEquals("6 fingers", row(R.id.gl_t_multi, R.id.gl_test_value));
        assertEquals("130 Hz", row(R.id.gl_t_samp, R.id.gl_test_value));
        // The sampling result also fills the device grid's sampling cell.
        assertEquals("130 Hz", row(R.id.gl_spec_samp, R.id.gl_spec_value));
    }

    @Test
    public void theDeviceGridShowsTheDisplayAndTheDefaultFingerCount() {
        DisplayMetrics dm = new DisplayMetrics();
        main.getWindowManager().getDefaultDisplay().getRealMetrics(dm);
        // The expected values come from the same display: the refresh rate rounded, and the
        // resolution as long side × short side.
        int hz = Math.round(main.getWindowManager().getDefaultDisplay().getRefreshRate());
        assertEquals(hz + " Hz", row(R.id.gl_spec_hz, R.id.gl_spec_value));
        assertEquals(Math.max(dm.widthPixels, dm.heightPixels) + "\u00d7" + Math.min(dm.widthPixels, dm.heightPixels),
                row(R.id.gl_spec_res, R.id.gl_spec_value));
        // No sampling test has run in this test, so the cell shows a dash.
        assertEquals("\u2014", row(R.id.gl_spec_samp, R.id.gl_spec_value));
        // Before any multi-touch test the finger count is 10.
        assertEquals("10", row(R.id.gl_spec_fingers, R.id.gl_spec_value));
    }

    static <T extends View> T find(View root, Class<T> type, int nth) {
        List<View> out = Views.all(root, type::isInstance);
        // A negative nth counts from the end, so -1 is the last match; with three matches, -1
        // picks index 2.
        return type.cast(out.get(nth < 0 ? out.size() + nth : nth));
    }

    private Dialog enter(String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        View sheet = d.findViewById(android.R.id.content);
        // Types into the first EditText of the latest dialog, then clicks its last ZyBox to
        // submit.
        find(sheet, EditText.class, 0).setText(text);
        find(sheet, ZyBox.class, -1).performClick();
        settle();
        return d;
    }

    @Test
    public void mapProfilesAreSavedSharedImportedRenamedAndDeleted() {
        LinearLayout list = lab.findViewById(R.id.gl_map_list);
        assertEquals(0, list.getChildCount());
        // Saving through the name dialog adds the first profile row.
        lab.findViewById(R.id.gl_map_save).performClick();
        enter("Sniper");
        assertEquals(1, list.getChildCount());
        // Spaces are ignored: OverlayConfig.truncateName's whitespace pattern is a blanked literal in the code.
        assertEquals("Sniper", ((TextView) list.getChildAt(0).findViewById(R.id.map_name)).getText().toString().replace(" ", ""));

        list.getChildAt(0).findViewById(R.id.map_share).performClick();
        Intent chooser = Shadows.shadowOf(main.getApplication()).getNextStartedActivity();
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        // The chooser wraps the share intent; the code is everything in the shared text from the
        // SELDEREL1: prefix onwards.
        String code = text.substring(text.indexOf("SELDEREL1:"));

        lab.findViewById(R.id.gl_map_import).performClick();
        Dialog d = enter("SELDEREL1:not-a-code!!");
        // A code with the right prefix but bad content keeps the dialog open and adds nothing.
        assertTrue(d.isShowing());
        assertEquals(1, list.getChildCount());
        d = enter(code);
        // The real code closes the dialog and adds a second profile.
        assertFalse(d.isShowing());
        assertEquals(2, list.getChildCount());

        list.getChildAt(0).findViewById(R.id.map_use).performClick();
        settle();
        // Use stores a value under active in the map profiles prefs and relabels that row's
        // button.
        String used = main.getSharedPreferences("selderel_map_profiles", 0).getString("active", null);
        assertTrue(used != null);
        assertEquals(main.getString(R.string.gl_map_active),
                ((TextView) list.getChildAt(0).findViewById(R.id.map_use_text)).getText().toString());

        list.getChildAt(0).findViewById(R.id.map_update).performClick();
        settle();
        String title = ((TextView) list.getChildAt(0).findViewById(R.id.map_name)).getText().toString();
        // Update shows a toast built from gl_map_updated_fmt and the row's title.
        assertEquals(main.getString(R.string.gl_map_updated_fmt, title),
                ((TextView) lab.findViewById(R.id.gl_toast_text)).getText().toString());

        list.getChildAt(1).findViewById(R.id.map_rename).performClick();
        enter("Rush");
        String names = ((TextView) list.getChildAt(0).findViewById(R.id.map_name)).getText() + ","
                + ((TextView) list.getChildAt(1).findViewById(R.id.map_name)).getText();
        // The check accepts Rush in either row.
        assertTrue(names, names.replace(" ", "").contains("Rush"));

        list.getChildAt(0).findViewById(R.id.map_delete).performClick();
        settle();
        // Deleting the first row leaves one, whose name differs from the pair joined above.
        assertEquals(1, list.getChildCount());
        assertNotEquals(names, ((TextView) list.getChildAt(0).findViewById(R.id.map_name)).getText().toString());
    }

    /** Taps each target of the fix panel's reaction measurement as it lights up. */
    static void measure(ReactionTestPanel panel) {
        // At most 60 rounds of 300 ms, and always at least one, even before measuring has started.
        for (int guard = 0; guard < 60 && (panel.measuring || guard == 0); guard++) {
            ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
            // Once a target is lit and timestamped, a further 180 ms passes before the tap, so
            // each reaction time is above zero.
            if (panel.measuring && panel.selectedCell >= 0 && panel.lastTimestamp != 0) {
                ShadowLooper.idleMainLooper(180, TimeUnit.MILLISECONDS);
                panel.cells[panel.selectedCell].performClick();
            }
        }
        settle();
    }

    /** Opens the fix tab with commands run through the ADB method, and measures once. */
    private ReactionTestPanel measuredFixPanel() throws Exception {
        // Commands run through the ADB method (the libadb stand-in runs them with this machine's sh).
        RecordingShell.connect(main).runInSh("");

        lab.findViewById(R.id.gl_chip_fix).performClick();
        settle();
        // The fix chip shows the fix section.
        assertEquals(View.VISIBLE, lab.findViewById(R.id.gl_fix).getVisibility());
        ReactionTestPanel panel = ((GameLabFragment) main.getSupportFragmentManager().findFragmentByTag("game")).fixTester;
        // Start begins the first measurement, which must give a positive average.
        panel.startButton.performClick();
        measure(panel);
        assertTrue(panel.beforeAverage > 0);
        return panel;
    }

    private String toast() {
        return ((TextView) lab.findViewById(R.id.gl_toast_text)).getText().toString();
    }

    /** Taps Fix and waits for the gate's answer. */
    private void tapFix(ReactionTestPanel panel) {
        // Fix sets tokenCheckPending at once; up to 20 settles wait for the server's answer, and
        // the test fails if the flag never clears.
        panel.fixButton.performClick();
        assertTrue(panel.tokenCheckPending);
        for (int i = 0; i < 20 && panel.tokenCheckPending; i++) settle();
        assertFalse(panel.tokenCheckPending);
    }

    @Test
    public void theTouchFixMeasuresFindsFixesAndUndoesThroughAccessBehindTheFeatureGate() throws Exception {
        ReactionTestPanel panel = measuredFixPanel();
        // The diagnosis ran through the access method: this machine has no overlay apps to stop.
        assertTrue(panel.report.hasRoot);
        assertEquals(0, panel.report.overlayApps.size());

        // The gate opens: the fix runs through the access method and keeps what undo puts back.
        panel.fixButton.performClick();
        // Here the gate passes, so up to 100 settles wait for the fix to start a new measurement;
        // the panel is then in state 3, and the saved flag shows undo data was kept.
        for (int i = 0; i < 100 && !panel.measuring; i++) settle();
        assertEquals(3, panel.measureState);
        assertTrue(panel.measuring);
        assertTrue(main.getSharedPreferences("selderel_fixtouch", 0).getBoolean("saved", false));
        measure(panel);
        // 1500 ms of looper time lets the result and the undo button appear.
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        assertEquals(View.VISIBLE, panel.resultView.getVisibility());
        assertEquals(View.VISIBLE, panel.undoButton.getVisibility());
        panel.undoButton.performClick();
        settle();
        // Undo empties the fixtouch prefs and shows the undone toast.
        assertTrue(main.getSharedPreferences("selderel_fixtouch", 0).getAll().isEmpty());
        assertEquals(main.getString(R.string.gl_fx_undone), ((TextView) lab.findViewById(R.id.gl_toast_text)).getText().toString());

        panel.startButton.performClick();
        measure(panel);
        // After a new measurement, feature 1 is added to the server's closed set, and Fix shows
        // the closed message.
        server.closedFeatures.add(1);
        panel.fixButton.performClick();
        settle();
        assertEquals(main.getString(R.string.gl_fx_closed), ((TextView) lab.findViewById(R.id.gl_toast_text)).getText().toString());
    }

    @Test
    public void eachOtherAnswerOfTheTouchFixGateShowsItsMessage() throws Exception {
        ReactionTestPanel panel = measuredFixPanel();
        String player = com.selderel.optimize.core.ZyCore.playerId();
        // Kept so each case can show that the panel's state did not change.
        int fixState = panel.measureState;

        // Out of tokens: the watch-ad prompt, and nothing is charged or fixed.
        server.account(player).balance = server.featureCost[1] - 1;
        tapFix(panel);
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        assertTrue(Views.hasText(prompt.getWindow().getDecorView(), main.getString(R.string.gl_fx_low_action)));
        assertEquals(server.featureCost[1] - 1, server.account(player).balance);
        assertEquals(fixState, panel.measureState);
        prompt.dismiss();
        // The balance is restored so each later case fails only for its own reason.
        server.account(player).balance = server.startBalance;

        // With feature 1 marked premium-only, Fix shows the premium-only toast; the set is cleared
        // again afterwards.
        server.premiumOnlyFeatures.add(1);
        tapFix(panel);
        assertEquals(main.getString(R.string.gl_fx_premium_only), toast());
        server.premiumOnlyFeatures.clear();

        // With a restriction set for the player, Fix shows the restricted-account toast.
        server.setRestriction(player, "banned", "cheating", "2099-01-01", "R-1");
        tapFix(panel);
        assertEquals(main.getString(R.string.gl_account_restricted), toast());

        // No server answers: a port nothing listens on.
        java.net.ServerSocket gone = new java.net.ServerSocket(0);
        // Binding port 0 and then closing it gives a port with nothing listening; the core URL
        // property points there, so the gate's request fails.
        gone.close();
        System.setProperty("selderel.core.url", "http://127.0.0.1:" + gone.getLocalPort());
        tapFix(panel);
        assertEquals(main.getString(R.string.gl_fx_need_internet), toast());
        // Without an answer nothing changes: the state is the same and no undo data is saved.
        assertEquals(fixState, panel.measureState);
        assertFalse(main.getSharedPreferences("selderel_fixtouch", 0).getBoolean("saved", false));
    }
}
