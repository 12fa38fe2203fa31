/*
 * Collects the touch fix's findings in public fields that the detector fills in. It reduces them
 * to two questions: whether a touch timeout was changed, and whether anything at all needs fixing.
 */
package unnamed;

import java.util.ArrayList;

/**
 * What the touch fix found (MiscUtils.detectOverlayApps): other apps' overlays over the screen,
 * the touch timing settings, show touches / pointer location, and the ghost-touch test result.
 * Values the shell could not read stay at their defaults (-1 for the timeouts).
 */
public final class OverlayReport {
    /** Long-press and multi-press timeouts that the touch fix puts back (ZyCore.fixTouchCmd). */
    public static final int DEFAULT_LONG_PRESS = 400;
    public static final int DEFAULT_MULTI_PRESS = 300;

    public final ArrayList<OverlayAppInfo> overlayApps = new ArrayList<>();
    /** The ghost-touch test found touches; ghostChanged: the phone was charging then. */
    public boolean ghostActive;
    public boolean ghostChanged;
    /** A shell access method was available, so the settings below were read. */
    public boolean hasRoot;
    /**
     * -1 marks a timeout that could not be read.
     */
    public int longPressTimeout = -1;
    public int multiPressTimeout = -1;
    public boolean showTouchesEnabled;
    public boolean pointerLocationEnabled;
    /** Null when the phone has no auto_adjust_touch setting. */
    public Boolean autoAdjustTouch;

    /** True when a read touch timeout differs from the default the fix restores. */
    public final boolean hasTimingChange() {
        // The > 0 test skips unread values, so -1 never counts as a change. Long press 500 with
        // multi press 300 is a change; 400 with -1 is not.
        return (longPressTimeout > 0 && longPressTimeout != DEFAULT_LONG_PRESS)
                || (multiPressTimeout > 0 && multiPressTimeout != DEFAULT_MULTI_PRESS);
    }

    /** True when something was found (overlays, timing, visual touch aids or ghost touches). */
    public final boolean hasIssues() {
        // autoAdjustTouch, ghostChanged and hasRoot do not count as issues.
        return !overlayApps.isEmpty() || hasTimingChange() || showTouchesEnabled
                || pointerLocationEnabled || ghostActive;
    }
}
