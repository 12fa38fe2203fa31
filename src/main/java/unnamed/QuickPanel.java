/*
 * Builds the panel's rows from the macro list and opacity, records row picks for redrawing, and on
 * dismissal lets the macro markers draw normally again before asking the floating-ball host to
 * close the panel. The callback's host must be a FloatingBallController, because onDismiss casts
 * it.
 */
package unnamed;

import java.util.ArrayList;

/**
 * Feature 0 of the panel: the saved tap macros (MultiRoleHolder.loadMacros) with their marker
 * opacity; the macro markers are dimmed while it is open. Its own screen is not in the project:
 * this lists the macros and closes on a tap outside the card.
 */
public final class QuickPanel extends OverlayListPanel {
    public final ArrayList macros;
    public final int opacityPercent;
    public final boolean shellReady;
    public final PanelCallback callback;

    public QuickPanel(OverlayRenderer theme, ArrayList macros, int opacityPercent, boolean shellReady, PanelCallback callback) {
        super(theme, "", rowsOf(macros, opacityPercent));
        this.macros = macros;
        this.opacityPercent = opacityPercent;
        this.shellReady = shellReady;
        this.callback = callback;
    }

    /**
     * Row 0 shows the opacity and the rest number the macros from 1; for example 3 macros at 60
     * give "60%", "1", "2", "3".
     */
    private static String[] rowsOf(ArrayList macros, int opacityPercent) {
        String[] rows = new String[macros.size() + 1];
        rows[0] = opacityPercent + "%";
        for (int i = 0; i < macros.size(); i++) rows[i + 1] = String.valueOf(i + 1);
        return rows;
    }

    @Override
    public final void onPick(int index) {
        selected = index;
        invalidate();
    }

    @Override
    public final void onDismiss() {
        // The cast throws ClassCastException if the callback was made for another host.
        FloatingBallController ctl = (FloatingBallController) callback.host;
        OverlayPopupManager markers = ctl.stripView;
        // Markers are refreshed only if they were suspended, so dismissing twice does no extra
        // redraw.
        if (markers != null && markers.suspended) {
            markers.suspended = false;
            markers.refresh();
        }
        ctl.closeToolPanel(this);
    }
}
