/*
 * Checks two rules of the touch fix with plain asserts: OverlayReport.hasTimingChange reports only
 * a non-default timeout, and ZyCore's fix and undo builders produce shell text that sets and then
 * restores the found values; no Android runtime is involved.
 */
package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.selderel.optimize.core.ZyCore;

import org.junit.Test;

/**
 * Rules the game lab's touch fix rests on: which found settings count as a timing change, and
 * that undoing a fix puts back the values found before it.
 */
public class TouchFixTest {

    @Test
    public void timingChangeIgnoresUnreadAndDefaultTimeouts() {
        // A new report has read no timeouts, and that alone does not count as a change.
        OverlayReport report = new OverlayReport();
        assertFalse(report.hasTimingChange());
        // 400 and 300 are treated as the default values, so they still count as no change.
        report.longPressTimeout = 400;
        report.multiPressTimeout = 300;
        assertFalse(report.hasTimingChange());
        // A long-press timeout of 1500 counts as a change.
        report.longPressTimeout = 1500;
        assertTrue(report.hasTimingChange());
    }

    @Test
    public void undoPutsBackTheValuesFoundBeforeTheFix() {
        // The package name is quoted in the command, and the fix sets the default long-press
        // timeout of 400 and turns touch display off.
        String fix = ZyCore.fixTouchCmd("com.example.bubble", 1, 1);
        assertTrue(fix.contains("'com.example.bubble' SYSTEM_ALERT_WINDOW ignore"));
        assertTrue(fix.contains("long_press_timeout 400"));
        assertTrue(fix.contains("show_touches 0"));
        // The panel keeps "lp,mp,st,pl" before the first fix; a timeout it could not read is blank.
        String undo = ZyCore.fixTouchUndo("com.example.bubble", "", "1500,,1,0", 1, 1, 1);
        // In the saved "1500,,1,0", 1500 goes back as long_press_timeout and 1 as show_touches,
        // while the empty second field means no multi_press_timeout line is written at all.
        assertTrue(undo.contains("'com.example.bubble' SYSTEM_ALERT_WINDOW allow"));
        assertTrue(undo.contains("long_press_timeout 1500"));
        assertFalse(undo.contains("multi_press_timeout"));
        assertTrue(undo.contains("show_touches 1"));
    }
}
