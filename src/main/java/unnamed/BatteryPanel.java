/*
 * Binds a battery status panel's child views inside a host view, resolves its theme colors and
 * draws a saver toggle whose look follows the usbConnected flag. The constructor looks up every
 * child view and fills the labels of the shared cell and stat rows through bindCell and bindStat.
 * It then reads the saver state from BatterySaverToggle and draws it once without animation
 * through applyState(false). Toggle clicks go to a PanelClickListener. applyState either writes
 * the final colors and knob offset directly or blends from the colors currently shown over 300 ms.
 */
package unnamed;

import android.content.Context;
import android.os.BatteryManager;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selderel.optimize.R;
import com.selderel.optimize.ui.FitFrame;
import com.selderel.optimize.ui.ZyBox;
import com.selderel.optimize.ui.gamespace.BatteryIconView;
import com.selderel.optimize.ui.gamespace.TempRangeView;

import java.io.File;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class BatteryPanel {

    /**
     * Locale built from language "in" and country "ID"; "in" is the legacy code Java uses for
     * Indonesian.
     */
    public static final Locale indonesiaLocale = new Locale("in", "ID");

    // Sysfs nodes that report the connected charger type.
    public static final String[] usbTypePaths = {
            "/sys/class/power_supply/usb/usb_type",
            "/sys/class/power_supply/usb/real_type",
            "/sys/class/power_supply/usb/type",
            "/sys/class/power_supply/charger/real_type",
    };

    /**
     * Handler bound to the main looper, so work posted through it runs on the UI thread, where
     * views may be changed.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * A single background thread runs submitted tasks one at a time, in the order they were
     * submitted.
     */
    public final ExecutorService worker = Executors.newSingleThreadExecutor();
    public final Context context;
    public final Context appContext;
    public final BatteryManager batteryManager;
    public final AccessManager batteryStats;
    public final PanelCallback callback;
    public final boolean hasTypeCPort;
    public boolean polling;
    public boolean destroyed;
    public boolean charging;
    public long startTimeMs;
    public long lastUpdateMs;
    public final float[] gaugeHistory = new float[60];
    /**
     * NaN means no start percentage has been recorded yet; every comparison with NaN is false, so
     * test it with Float.isNaN.
     */
    public float gaugeStartPct = Float.NaN;
    public int gaugeHistoryCount;
    public int gaugeHistoryHead;
    public float minTemp;
    public float maxTemp;
    public double currentSum;
    public int sampleCount;
    public boolean fastCharging;
    public String chargeProtocol;
    public boolean updateScheduled;
    public final TaskDispatcher pollTask = new TaskDispatcher(this, 3);
    public final float density;
    public final int accentColor;
    public final int okColor;
    public final int warnColor;
    public final int critColor;
    public final int textMutColor;
    public final int textSoftColor;
    public final int textHiColor;
    public final int redTextColor;
    public final int greenBgColor;
    public final int bgCardColor;
    public final int bgCardStrongColor;
    public final int bgTrackColor;
    public final int bgTrackStrongColor;
    public final int borderCardColor;
    public final int borderCardStrongColor;
    public final int borderTrackColor;
    public final int bgChipStrongColor;
    public final int borderChipColor;
    public final int borderChipStrongColor;
    public final ZyBox statePill;
    public final ImageView stateIcon;
    public final TextView stateText;
    public final BatteryIconView bigIcon;
    public final TextView bigValue;
    public final TextView estLabel;
    public final TextView estValue;
    public final TextView cellTemp;
    public final TextView cellVolt;
    public final TextView cellCur;
    public final TextView cellCurLabel;
    public final TextView cellHealth;
    public final ImageView typeIcon;
    public final TextView typeTitle;
    public final TextView typeState;
    public final TextView statStart;
    public final TextView statAvg;
    public final TextView statMax;
    public final ZyBox saverToggle;
    public final ZyBox saverTrack;
    public final ZyBox saverKnob;
    public final TextView saverSub;
    public final ZyBox typeCIcon;
    public final ImageView fastChargeIcon;
    public final TextView typeCLabel;
    public final TextView typeCState;
    public final TextView fastChargeWatt;
    public final TextView fastChargeProto;
    public final TextView fastChargeNote;
    /**
     * Despite its name, this flag holds the saver's enabled state: the constructor loads it from
     * BatterySaverToggle.isHematEnabled, and applyState picks every toggle color and the knob
     * position from it.
     */
    public boolean usbConnected;
    public final TempRangeView tempRangeView;

    /**
     * The host must contain every id looked up below; a missing cell or stat container makes
     * bindCell or bindStat throw a NullPointerException.
     */
    public BatteryPanel(View hostView, PanelCallback cb) {

        Context ctx = hostView.getContext();
        // Service lookups and AccessManager use the application context, while colors, strings and
        // density come from the host view's own context, so they follow that view's theme.
        this.appContext = ctx.getApplicationContext();
        this.context = ctx;
        this.callback = cb;
        // Pixels per dp, used for the knob offset; for example, a density of 2.75 gives an 18 dp
        // offset of 49.5 px.
        this.density = context.getResources().getDisplayMetrics().density;
        this.batteryStats = AccessManager.getInstance(appContext);
        this.batteryManager = (BatteryManager) appContext.getSystemService(
                Context.BATTERY_SERVICE);

        // Only a FitFrame host receives the design size; any other host is used as it is.
        if (hostView instanceof FitFrame) ((FitFrame) hostView).setDesignSize(807.0F);

        this.accentColor = context.getColor(R.color.zy_accent);
        this.okColor = context.getColor(R.color.zy_pf_green);
        this.warnColor = context.getColor(R.color.zy_pf_warm);
        this.critColor = context.getColor(R.color.zy_pf_hot);
        this.textMutColor = context.getColor(R.color.zy_text_mute);
        this.textSoftColor = context.getColor(R.color.zy_text_soft);
        this.textHiColor = context.getColor(R.color.zy_text_hi);
        this.redTextColor = context.getColor(R.color.zy_pf_stop_tx);
        this.greenBgColor = context.getColor(R.color.zy_bt_green_40);
        this.borderCardStrongColor = context.getColor(R.color.zy_accent_30);
        this.bgChipStrongColor = context.getColor(R.color.zy_accent_16);
        this.bgTrackColor = context.getColor(R.color.zy_white_05);
        this.bgCardColor = context.getColor(R.color.zy_white_03);
        this.borderCardColor = context.getColor(R.color.zy_white_07);
        this.bgCardStrongColor = context.getColor(R.color.zy_accent_08);
        this.borderChipStrongColor = context.getColor(R.color.zy_accent_50);
        this.borderChipColor = context.getColor(R.color.zy_white_06);
        this.borderTrackColor = context.getColor(R.color.zy_white_14);
        this.bgTrackStrongColor = context.getColor(R.color.zy_accent_25);

        statePill = hostView.findViewById(R.id.bt_state_pill);
        stateIcon = hostView.findViewById(R.id.bt_state_icon);
        stateText = hostView.findViewById(R.id.bt_state_text);
        bigIcon = hostView.findViewById(R.id.bt_icon);
        bigValue = hostView.findViewById(R.id.bt_pct);
        estLabel = hostView.findViewById(R.id.bt_est_lbl);
        estValue = hostView.findViewById(R.id.bt_est);
        cellTemp = bindCell(hostView, R.id.bt_cell_temp, this.context.getString(R.string.gs_label_temp));
        cellVolt = bindCell(hostView, R.id.bt_cell_volt, this.context.getString(R.string.gs_batt_voltage));
        cellCur = bindCell(hostView, R.id.bt_cell_cur, this.context.getString(R.string.gs_batt_current_out));
        // bindCell returns only the value view, so the label of the current cell is looked up
        // again here, inside that cell, to allow it two lines.
        cellCurLabel = hostView.findViewById(R.id.bt_cell_cur).findViewById(R.id.bt_cell_label);
        cellHealth = bindCell(hostView, R.id.bt_cell_health, this.context.getString(R.string.gs_batt_health));
        cellCurLabel.setMaxLines(2);
        tempRangeView = hostView.findViewById(R.id.bt_range);
        typeIcon = hostView.findViewById(R.id.bt_t_icon);
        typeTitle = hostView.findViewById(R.id.bt_t_title);
        typeState = hostView.findViewById(R.id.bt_t_state);
        statStart = bindStat(hostView, R.id.bt_stat_start, this.context.getString(R.string.gs_batt_stat_start));
        statAvg = bindStat(hostView, R.id.bt_stat_avg, this.context.getString(R.string.gs_batt_stat_avg));
        statMax = bindStat(hostView, R.id.bt_stat_max, this.context.getString(R.string.gs_batt_stat_max));
        saverToggle = hostView.findViewById(R.id.bt_saver);
        saverTrack = hostView.findViewById(R.id.bt_sv_track);
        saverKnob = hostView.findViewById(R.id.bt_sv_knob);
        saverSub = hostView.findViewById(R.id.bt_sv_sub);
        typeCIcon = hostView.findViewById(R.id.bt_fc_icbox);
        fastChargeIcon = hostView.findViewById(R.id.bt_fc_icon);
        typeCState = hostView.findViewById(R.id.bt_fc_state);
        fastChargeWatt = hostView.findViewById(R.id.bt_fc_watt);
        typeCLabel = hostView.findViewById(R.id.bt_fc_plug);
        fastChargeProto = hostView.findViewById(R.id.bt_fc_proto);
        fastChargeNote = hostView.findViewById(R.id.bt_fc_note);

        View el = hostView.findViewById(R.id.bt_scale);
        View lbl = hostView.findViewById(R.id.bt_scale_40);
        View lbl2 = hostView.findViewById(R.id.bt_scale_45);
        // The listener gets both scale label views and runs on every layout change of the scale
        // row.
        el.addOnLayoutChangeListener(new ScaleLabelLayoutListener(lbl, lbl2));

        // Type-C support is decided once, here: File.isDirectory is false if the path is missing,
        // is not a directory or cannot be read.
        this.hasTypeCPort = new File("/sys/class/typec").isDirectory();
        this.usbConnected = BatterySaverToggle.isHematEnabled(appContext);
        // The initial draw is not animated, so the toggle appears directly in its saved state.
        applyState(false);
        saverToggle.setOnClickListener(new PanelClickListener(this, 1));
    }

    /**
     * Each cell reuses the same label and value ids, so lookups are scoped to the cell found by
     * cellId; the label is set once and the value view is returned for later updates.
     */
    public static TextView bindCell(View root, int cellId, String label) {
        View cell = root.findViewById(cellId);
        ((TextView) cell.findViewById(R.id.bt_cell_label)).setText(label);
        return cell.findViewById(R.id.bt_cell_value);
    }

    /**
     * Locale.US guarantees a '.' separator, which is then swapped for a comma; for example, 36.47f
     * formats to "36.5" and becomes "36,5".
     */
    public static String formatOneDecimal(float value) {
        return String.format(Locale.US, "%.1f", value).replace('.', ',');
    }

    /**
     * Works like bindCell, but with the stat row's label and value ids.
     */
    public static TextView bindStat(View root, int cellId, String label) {
        View cell = root.findViewById(cellId);
        ((TextView) cell.findViewById(R.id.bt_stat_label)).setText(label);
        return cell.findViewById(R.id.bt_stat_value);
    }

    /**
     * The animate flag chooses between an immediate redraw (used by the constructor) and a 300 ms
     * transition; in both cases the target values depend only on usbConnected.
     */
    public final void applyState(boolean animate) {

        int bg = usbConnected ? this.bgCardStrongColor : this.bgCardColor;
        int border = usbConnected ? this.borderChipStrongColor : this.borderCardColor;
        int track = usbConnected ? this.bgTrackStrongColor : this.borderChipColor;
        int trackBorder = usbConnected ? this.accentColor : this.borderTrackColor;
        int knob = usbConnected ? this.accentColor : this.textMutColor;
        // The knob sits at 0 when off and 18 dp to the right when on.
        float knobX = usbConnected ? (density * 18.0f) : 0f;
        int stateRes = usbConnected ? R.string.gs_state_on : R.string.gs_state_off;
        String stateStr = context.getString(stateRes);
        // The subtitle text and color change at once in both paths; only the box colors and the
        // knob move gradually.
        saverSub.setText(stateStr);
        int txColor = usbConnected ? this.okColor : this.textMutColor;
        saverSub.setTextColor(txColor);
        if (animate) {
            // The current colors are read as start values, so a new transition blends from
            // whatever is on screen, even if an earlier transition has not finished.
            int saverToggleBgStart = this.saverToggle.getBg();
            int saverToggleBorderColorStart = this.saverToggle.getBorderColor();
            int saverTrackBgStart = this.saverTrack.getBg();
            int saverTrackBorderColorStart = this.saverTrack.getBorderColor();
            int saverKnobBgStart = this.saverKnob.getBg();
            // Animates a fraction from 0 to 1 over 300 ms with no delay; the listener is given
            // five start/end color pairs for the toggle, track and knob.
            AnimUtils.animateValue(0.0f, 1.0f, 300L, 0L,
                    Interpolators.fade, new StateAnimationListener(
                            this, saverToggleBgStart, bg, saverToggleBorderColorStart, border,
                            saverTrackBgStart, track, saverTrackBorderColorStart, trackBorder,
                            saverKnobBgStart, knob));
            // The knob slides in parallel through the view's property animator, with the same 300
            // ms duration but its own slide interpolator.
            saverKnob
                    .animate()
                    .translationX(knobX)
                    .setDuration(300L)
                    .setInterpolator(Interpolators.slide)
                    .start();
        } else {
            // Without animation, the final colors and knob offset are written directly.
            this.saverToggle.setBg(bg);
            this.saverToggle.setBorderColor(border);
            this.saverTrack.setBg(track);
            this.saverTrack.setBorderColor(trackBorder);
            this.saverKnob.setBg(knob);
            this.saverKnob.setTranslationX(knobX);
        }
    }

}
