/*
 * Checks the overlay panel's shortcut keys. The feature-0 permit is opened first, the overlay
 * service is started, and the ball is tapped in setUp, so every test begins with the panel open
 * and ball and panel set by the base class. The tests tap keys through tapKey and read panel.slots
 * and the shortcut labels. They also check that a change made in edit mode reaches the "slots"
 * preference as a comma-joined list of all twelve codes.
 */
package com.selderel.optimize.overlay;

import static com.selderel.optimize.testing.Drive.idle;
import static com.selderel.optimize.testing.Drive.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.view.View;

import com.selderel.optimize.R;
import com.selderel.optimize.core.ZyCore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

/** The panel's features, from the overlay service's start and a tap on the floating ball. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class OverlayPanelTest extends OverlayTestBase {

    @Before
    public void setUp() {
        // OverlayServiceTest shows the service stopping itself when there is no feature-0 permit,
        // so the permit has to be open before the start.
        assertEquals(1, ZyCore.featureOpen(0, null));
        startService(null);
        // In PAUSED looper mode nothing that the start posts runs until the looper is idled, so
        // the ball is not there to tap before this call.
        idle(1000);
        openPanel();
    }

    @Test
    public void featureWithoutPanelSaysComingSoon() {
        // Slot 8 holds feature 8 by default, which no branch of the dispatch handles.
        assertEquals(8, panel.slots[8]);
        tapKey(8);
        // The fallback message shows in the clock view, which must be visible and not only set.
        assertEquals(app.getString(R.string.tp_pl_coming_soon), panel.clockView.message);
        assertEquals(View.VISIBLE, panel.clockView.getVisibility());
    }

    @Test
    public void keysReadTheirFeaturesTitles() {
        // Every code with a feature has a label of its own; only 8, 10 and 18 have none.
        String empty = app.getString(R.string.ft_empty);
        // The code is the assertion message, so a failure names the key whose label is wrong.
        for (int code = 0; code < panel.shortcutView.labels.length; code++) {
            assertEquals(String.valueOf(code), code == 8 || code == 10 || code == 18,
                    empty.equals(panel.shortcutView.labels[code]));
        }
        assertEquals(app.getString(R.string.hd_res_title), panel.shortcutView.labels[3]);
    }

    @Test
    public void editedSlotsAreSavedInPrefSlots() {
        // The edit switch sits at design x 640, and its y moves 240 units down as the feature list
        // opens: 266 when openProgress is 0, 506 when it is 1.
        tap(panel, panel.mapX(640f), panel.scaleDp(266f + panel.openProgress * 240f));
        assertTrue(panel.editing);
        // In edit mode a tap on an occupied slot clears it, and the twelve slots are saved.
        tapKey(5);
        assertEquals(-1, panel.slots[5]);
        SharedPreferences prefs = (SharedPreferences) ball.settings.target;
        // Only slot 5 changes to -1; the other eleven keep the default order 0 to 11.
        assertEquals("0,1,2,3,4,-1,6,7,8,9,10,11", prefs.getString("slots", ""));
        // The feature list opens below the keys; a pick from it (feature 13: row 2, column 2 of
        // twelve) fills the first empty slot.
        idle(1000);
        // After a second the list is fully open, so the fixed coordinates below land in it.
        assertEquals(1f, panel.openProgress, 0f);
        // x 280 is 80 + 160 + 40 and y adds 32 to 76.6 + 304.25; the comment above names the
        // feature list cell this point falls in.
        tap(panel, panel.mapX(80f + 160f + 40f), panel.scaleDp(76.6f + 304.25f + 32f));
        // Slot 5 is the only empty slot, so it is the first, and it takes the pick.
        assertEquals(13, panel.slots[5]);
        assertEquals("0,1,2,3,4,13,6,7,8,9,10,11", prefs.getString("slots", ""));
    }
}
