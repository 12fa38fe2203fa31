/*
 * Builds a fixed array of 24 labels once, at class load, each wrapping one string resource id in
 * the order the feature indexes expect. Positions 8, 10 and 18 all hold the empty-slot string.
 */
package unnamed;

import com.selderel.optimize.R;

/**
 * The label of each panel feature, at the indexes of ShortcutCatalog. code is a string resource:
 * the title of the feature's panel where it has one; codes with no feature (8, 10, 18) show the
 * empty-slot label.
 */
public final class LabelCatalog {
    /** One feature label. */
    public static final class Label {
        public final int code;

        public Label(int code) {
            this.code = code;
        }
    }

    /**
     * Order is the contract: an entry's position must match its feature's index in
     * ShortcutCatalog, so inserting or removing an entry shifts every later label.
     */
    public static final Label[] LABELS = labels(
            R.string.ft_macros, R.string.tp_os_title, R.string.tp_sensi_title, R.string.hd_res_title,
            R.string.ft_screenshot, R.string.hd_mon_title, R.string.app_name, R.string.ft_close,
            R.string.ft_empty, R.string.hd_rr_title, R.string.ft_empty, R.string.hd_cx_title,
            R.string.tp_drag_title_drag, R.string.hd_bs_title, R.string.fx_net_title, R.string.fx_heat_ram_title,
            R.string.ft_gyro, R.string.sg_title, R.string.ft_empty, R.string.ft_crosshair_switch,
            R.string.rest_limit_title, R.string.ft_timer, R.string.tp_drag_title_stable, R.string.fx_heat_header);

    /**
     * Wraps each resource id in a Label and keeps the order, so labels(a, b) gives a Label for a
     * at 0 and one for b at 1.
     */
    private static Label[] labels(int... codes) {
        Label[] out = new Label[codes.length];
        for (int i = 0; i < codes.length; i++) out[i] = new Label(codes[i]);
        return out;
    }

    private LabelCatalog() {
    }
}
