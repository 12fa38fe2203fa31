/*
 * Drives a device performance panel: four metric chips labelled CPU, GPU, RAM and FPS, a graph
 * showing the selected metric, a RAM readout, a clean button with a fill bar, and a list of app
 * rows with stop buttons. The constructor binds every view, resolves the palette and renders a
 * first state from the per-metric arrays, where -1 in currentValues marks a metric with no reading
 * yet. pollState holds the monitor, refresh runnables are posted on the main-thread handler, and
 * stop() cancels both. Static helpers parse a temperature from a one-line file, and
 * parseProcessMemory totals per-package RSS from a command run through prefs.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selderel.optimize.R;
import com.selderel.optimize.ui.FitFrame;
import com.selderel.optimize.ui.ZyBox;
import com.selderel.optimize.ui.gamespace.PerfGraphView;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class CleanerPresenter {
    /**
     * Label order fixes the metric index used by every per-metric array here: 0 CPU, 1 GPU, 2 RAM,
     * 3 FPS.
     */
    public static final String[] chipLabels = { "CPU", "GPU", "RAM", "FPS" };

    /**
     * Bound to the main looper, so runnables posted here, including the two refresh tasks, run on
     * the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Each executor has one worker thread, so tasks submitted to the same executor run one at a
     * time in submission order.
     */
    public final ExecutorService ioExecutor = Executors.newSingleThreadExecutor();
    public final ExecutorService workExecutor = Executors.newSingleThreadExecutor();

    public final Context context;
    public final Context appContext;
    public final AccessManager prefs;
    public final LayoutInflater inflater;
    public final PollState pollState;

    public final View rootView;
    public final float density;
    /**
     * Filled in the constructor from the four chip layouts, indexed like chipLabels, as are the
     * label and value arrays below.
     */
    public final ZyBox[] chipViews = new ZyBox[4];
    public final TextView[] chipLabelViews = new TextView[4];
    public final TextView[] chipValueViews = new TextView[4];
    public final PerfGraphView graphView;
    public final ZyBox tempPill;
    public final ImageView tempIcon;
    public final TextView tempValue;
    public final TextView tempState, ramText, ramSubText;
    public final View cleanFill;
    public final TextView cleanLabel;
    public final LinearLayout appListLayout;
    public final View emptyView;
    public final ImageView emptyIcon;
    public final TextView emptyText;
    public final TextView freedText;
    public final ActivityHolder activityHolder;

    public final int accent;
    public final int accentDim;
    public final int accentStrong;
    public final int whiteFaint;
    public final int whiteSoft;
    public final int whiteMid;
    public final int whiteStrong;
    public final int textOff;
    public final int textMute;
    public final int textSoft;
    public final int pfGreen;
    public final int pfWarm;
    public final int pfHot;
    public final int pfGreenSoft;
    public final int pfWarmSoft;
    public final int pfHotSoft;
    public final int pfStopBg;
    public final int pfStopBorder;
    public final int pfStopText;
    public final int pfDoneBg;
    public final int pfDoneBorder;
    /**
     * Indexed like chipLabels; the entry at selectedIndex is passed to graphView.setSeries
     * together with the matching graphColors entry.
     */
    public final int[] selectedColors;
    public final int[] graphColors;

    /**
     * Graph ceilings per metric: the three percentage metrics top out at 100 and FPS at 120.
     */
    public final float[] graphMaxValues = new float[] { 100f, 100f, 100f, 120f };
    /**
     * Sixty samples per metric, all zero at first; the row at selectedIndex is handed to the
     * graph.
     */
    public final int[][] history = new int[4][60];
    /**
     * -1 means no reading yet, which updateChips and updateRamText render as a placeholder instead
     * of a number.
     */
    public final int[] currentValues = new int[] { -1, -1, -1, -1 };

    /**
     * Index of the metric shown in the graph and highlighted by updateChipSelection; starts on
     * CPU.
     */
    public int selectedIndex = 0;
    public boolean visible;
    /**
     * Guards stop() so its teardown runs only when this is true, and clears it so a second stop()
     * does nothing.
     */
    public boolean running;
    public boolean destroyed;
    public int refreshTick = 0;

    public int lastCpuSample;
    public long lastTimestamp;

    /**
     * Starts as the shared immutable empty list; showEmptyState resets it the same way when access
     * is missing.
     */
    public List appList = Collections.emptyList();
    public final HashMap appCache = new HashMap();

    public String[] topApps;

    public int pendingSamples;

    /**
     * stop() cancels these two by removing them from handler, which only drops pending posts made
     * through that handler.
     */
    public final RefreshTask2 cpuRefreshTask = new RefreshTask2(this, 0);
    public final RefreshTask2 ramRefreshTask = new RefreshTask2(this, 1);
    /**
     * Returns degrees or NaN: a missing or empty file, a non-integer line, or a value outside 10
     * to 130 after scaling all give NaN. For example "45000" becomes 45.0 and is kept, "7" stays 7
     * and is rejected, and "1000" is not scaled and is rejected too.
     */
    public static float readTemperature(String zonePath) {
        File f = new File(zonePath);
        String raw = readFirstLine(f);
        if (raw == null) {
        return Float.NaN;
        }
        try {
        // Parsed as a long and then widened to float, so decimal text such as "45.5" throws and
        // ends as NaN.
        float value = Long.parseLong(raw.trim());
        // Readings above 1000 are scaled down by 1000
        if (value > 1000) {
        value = value / 1000;
        }
        if (value >= 10 && value <= 130) return value;
        } catch (NumberFormatException ignored) {
        }
        return Float.NaN;
    }
    /**
     * Returns null on any exception, such as a missing or unreadable file, and also for an empty
     * file, where readLine reaches the end of the stream; try-with-resources closes the reader on
     * every path.
     */
    public static String readFirstLine(File file)  {
        try {
            try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
                return reader.readLine();
            }
        } catch (Exception e) {
            return null;
        }
    }
    /**
     * The root must already contain every pf_ id looked up below; a missing chip layout throws as
     * soon as its label or value is looked up.
     */
    public CleanerPresenter(View root, ActivityHolder holder) {
        // prefs, the power monitor and the ActivityManager lookup use the application context,
        // while colours, strings and the inflater use the view's own context.
        this.appContext = root.getContext().getApplicationContext();
        this.context = root.getContext();
        this.activityHolder = holder;
        this.rootView = root;
        this.density = context.getResources().getDisplayMetrics().density;
        this.prefs = AccessManager.getInstance(appContext);
        this.inflater = LayoutInflater.from(context);

        // The presenter callback is wrapped in a second PresenterCallback before it reaches the
        // monitor, and the PollState is kept so stop() can halt that monitor.
        PresenterCallback callback = new PresenterCallback(this, 19);
        PollState state = new PollState();
        state.monitor = new PowerStateMonitor(appContext, null, new PresenterCallback(callback, 18));
        this.pollState = state;

        if (root instanceof FitFrame) {
            ((FitFrame) root).setDesignSize(807.0f);
        }

        accent = context.getColor(R.color.zy_accent);
        accentDim = context.getColor(R.color.zy_accent_12);
        accentStrong = context.getColor(R.color.zy_accent_60);
        whiteFaint = context.getColor(R.color.zy_white_03);
        whiteSoft = context.getColor(R.color.zy_white_06);
        whiteMid = context.getColor(R.color.zy_white_08);
        whiteStrong = context.getColor(R.color.zy_white_12);
        textOff = context.getColor(R.color.zy_text_off);
        textMute = context.getColor(R.color.zy_text_mute);
        textSoft = context.getColor(R.color.zy_text_soft);
        pfGreen = context.getColor(R.color.zy_pf_green);
        pfWarm = context.getColor(R.color.zy_pf_warm);
        pfHot = context.getColor(R.color.zy_pf_hot);
        pfGreenSoft = context.getColor(R.color.zy_pf_green_35);
        pfWarmSoft = context.getColor(R.color.zy_pf_warm_40);
        pfHotSoft = context.getColor(R.color.zy_pf_hot_45);
        pfStopBg = context.getColor(R.color.zy_pf_stop_bg);
        pfStopBorder = context.getColor(R.color.zy_pf_stop_bd);
        pfStopText = context.getColor(R.color.zy_pf_stop_tx);
        pfDoneBg = context.getColor(R.color.zy_pf_done_bg);
        pfDoneBorder = context.getColor(R.color.zy_pf_done_bd);

        // Both arrays follow chipLabels order, so entry i of each belongs to chip i.
        this.selectedColors = new int[] { accent, context.getColor(R.color.zy_pf_gpu), context.getColor(R.color.zy_pf_ram), context.getColor(R.color.zy_text_hi) };
        this.graphColors = new int[] { context.getColor(R.color.zy_accent_14), context.getColor(R.color.zy_pf_gpu_14), context.getColor(R.color.zy_pf_ram_12), context.getColor(R.color.zy_pf_fps_08) };

        int[] chipIds = { R.id.pf_chip_cpu, R.id.pf_chip_gpu, R.id.pf_chip_ram, R.id.pf_chip_fps };
        for (int i = 0; i < 4; i++) {
            chipViews[i] = root.findViewById(chipIds[i]);
            chipLabelViews[i] = chipViews[i].findViewById(R.id.pf_chip_label);
            chipValueViews[i] = chipViews[i].findViewById(R.id.pf_chip_value);
            final int index = i;
            chipLabelViews[i].setText(chipLabels[i]);
            // Each chip's listener is given that chip's index i.
            chipViews[i].setOnClickListener(new ChipClickListener(index, 1, this));
        }

        this.graphView = root.findViewById(R.id.pf_graph);
        this.tempPill = root.findViewById(R.id.pf_temp_pill);
        this.tempIcon = root.findViewById(R.id.pf_temp_icon);
        this.tempValue = root.findViewById(R.id.pf_temp_value);
        this.tempState = root.findViewById(R.id.pf_temp_state);
        this.ramText = root.findViewById(R.id.pf_ram_txt);
        this.ramSubText = root.findViewById(R.id.pf_ram_sub);
        ZyBox cleanButton = root.findViewById(R.id.pf_clean);
        this.cleanFill = root.findViewById(R.id.pf_clean_fill);
        this.cleanLabel = root.findViewById(R.id.pf_clean_label);
        this.appListLayout = root.findViewById(R.id.pf_apps);
        this.emptyView = root.findViewById(R.id.pf_empty);
        this.emptyIcon = root.findViewById(R.id.pf_empty_icon);
        this.emptyText = root.findViewById(R.id.pf_empty_text);
        this.freedText = root.findViewById(R.id.pf_freed);

        // Width is set to MATCH_PARENT and the fill is scaled to 0 around its left edge, so a
        // later scaleX between 0 and 1 grows it rightward across the whole button.
        ViewGroup.LayoutParams params = cleanFill.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        cleanFill.setLayoutParams(params);
        cleanFill.setPivotX(0.0f);
        cleanFill.setScaleX(0.0f);
        cleanButton.setOnClickListener(new ClickHandler(this, 9));
        // First render: highlight chip 0, show placeholders because every currentValues entry is
        // -1, and give the graph CPU's all-zero history with a ceiling of 100.
        updateChipSelection();
        updateChips();
        graphView.setSeries(history[selectedIndex], 0, graphMaxValues[selectedIndex], selectedColors[selectedIndex], graphColors[selectedIndex]);
    }

    // Sums the RSS column per package name from the command's tabular output
    public final HashMap parseProcessMemory(String output) {
        // The parameter is the command text. A non-zero result code, fewer than two lines, or a
        // header with no RSS column yields null; rows that fail the checks below are skipped, so
        // an empty map is possible.
        CodeLabel result = this.prefs.executeCommand(output);
        if (result.code != 0) return null;

        String[] lines = result.label.split("\n");
        if (lines.length < 2) return null;

        String[] headers = lines[0].trim().split("\\s+");
        int rssIndex = -1;
        for (int i = 0; i < headers.length; i++) {
            // Matched case-insensitively; if RSS appears twice, the later column wins.
            if (headers[i].equalsIgnoreCase("RSS")) rssIndex = i;
        }
        if (rssIndex < 0) return null;

        HashMap map = new HashMap();
        for (int i = 1; i < lines.length; i++) {
            String[] cols = lines[i].trim().split("\\s+");
            // Rows too short to reach the RSS column, or with only one column, are skipped.
            if (cols.length <= rssIndex || cols.length < 2) continue;
            // The process name comes from the last column, and only names that contain a dot are
            // kept.
            String procName = cols[cols.length - 1];
            if (!procName.contains(".")) continue;
            int globalIdx = procName.indexOf(':');
            // Strips a ':' suffix so sub-processes merge into their package: rows for "com.app"
            // with 1000 and "com.app:bg" with 500 give com.app = 1500. The > 0 test leaves a name
            // that starts with ':' whole.
            if (globalIdx > 0) procName = procName.substring(0, globalIdx);
            try {
                // A non-numeric RSS cell throws here and the row is dropped without changing
                // earlier sums.
                long rss = Long.parseLong(cols[rssIndex]);
                Long existing = (Long) map.get(procName);
                if (existing != null) rss += existing;
                map.put(procName, rss);
            } catch (NumberFormatException ignored) { }
        }
        return map;
    }

    /**
     * A missing FPS reading shows the display's refresh rate, so 59.94 rounds to "60 Hz", or "—"
     * when the view has no display because it is not attached. A missing GPU reading shows "N/A"
     * and other missing readings show "—". FPS readings print as a bare number and the rest get a
     * % sign.
     */
    public final void updateChips() {
        for (int i = 0; i < 4; i++) {
            int value = currentValues[i];
            String text = "—";
            if (i == 3 && value < 0) {
                int rate = -1;
                Display display = rootView.getDisplay();
                if (display != null) rate = Math.round(display.getRefreshRate());
                if (rate > 0) text = rate + " Hz";
            } else if (value < 0) {
                if (i == 1) text = "N/A";
            } else if (i == 3) {
                text = String.valueOf(value);
            } else {
                text = value + "%";
            }
            // Text is set only when it differs from what is shown, so repeated calls with
            // unchanged values leave the views alone.
            if (!text.contentEquals(chipValueViews[i].getText())) {
                chipValueViews[i].setText(text);
            }
        }
    }

    /**
     * The main line comes from currentValues[2]. The sub line is read fresh from ActivityManager
     * and keeps its old text when the service is unavailable or total memory reads as 0.
     */
    public final void updateRamText() {
        String value;
        if (currentValues[2] < 0) value = "—";
        else {
            StringBuilder builder = new StringBuilder();
            value = NumberFormatter.concat(currentValues[2], "%", builder);
        }
        this.ramText.setText(value);

        ActivityManager manager = (ActivityManager) appContext.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager != null) {
            ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
            manager.getMemoryInfo(info);
            if (info.totalMem > 0) {
                // Dividing by 2^30 gives GiB: with 8 GiB total and 3 GiB available, used is 5.0,
                // shown as "5,0" because the US-formatted dot is swapped for a comma, and the
                // total rounds to 8.
                float used = (info.totalMem - info.availMem) / 1.0737418E9f;
                String usedRounded = String.format(Locale.US, "%.1f", used).replace('.', ',');
                int totalRounded = Math.round(info.totalMem / 1.0737418E9f);
                String text = context.getString(R.string.gs_ram_used, new Object[] { usedRounded, totalRounded });
                this.ramSubText.setText(text);
                this.ramSubText.setTextColor(this.textMute);
            }
        }
    }

    /**
     * Maps a row's state to the button's look. 1 shows processing with an hourglass, 2 shows
     * stopped with a green check, and any other value, including 0, shows the stop action. The
     * icon and the label share one tint in every case.
     */
    public final void bindAppButton(View view, int state) {
        // The view must be an inflated app row that contains these three ids.
        ZyBox button = view.findViewById(R.id.pf_app_btn);
        ImageView icon = view.findViewById(R.id.pf_app_btn_icon);
        TextView label = view.findViewById(R.id.pf_app_btn_text);

        String text;
        int bgColor;
        int border;
        int tint;
        int drawable;
        if (state == 1) {
            text = context.getString(R.string.gs_btn_processing);
            bgColor = whiteSoft;
            border = whiteStrong;
            tint = textSoft;
            drawable = R.drawable.ic_hourglass_top;
        } else if (state == 2) {
            text = context.getString(R.string.gs_btn_stopped);
            bgColor = pfDoneBg;
            border = pfDoneBorder;
            tint = pfGreen;
            drawable = R.drawable.ic_check;
        } else {
            text = context.getString(R.string.gs_btn_stop);
            bgColor = pfStopBg;
            border = pfStopBorder;
            tint = pfStopText;
            drawable = R.drawable.ic_block;
        }

        button.setBg(bgColor);
        button.setBorderColor(border);
        icon.setImageResource(drawable);
        icon.setColorFilter(tint);
        label.setText(text);
        label.setTextColor(tint);
    }

    /**
     * With allClean, the current list and rows are kept and a green all-clear message is shown.
     * Otherwise the list and rows are cleared and a muted gs_enable_access prompt is shown. The
     * empty view becomes visible in both cases, and the list layout's visibility is not changed
     * here.
     */
    public final void showEmptyState(boolean allClean) {
        if (!allClean) {
            this.appList = Collections.emptyList();
            this.appListLayout.removeAllViews();
        }

        this.emptyView.setVisibility(View.VISIBLE);
        int icon = allClean ? R.drawable.ic_task_alt : R.drawable.ic_info;
        this.emptyIcon.setImageResource(icon);
        this.emptyIcon.setColorFilter(allClean ? pfGreen : textMute);

        int textRes = allClean ? R.string.gs_no_heavy_apps : R.string.gs_enable_access;
        String text = context.getString(textRes);
        this.emptyText.setText(text);
    }

    /**
     * The monitor is stopped only while pollState is active, and both refresh tasks are removed
     * from the main handler so their pending posts are dropped.
     */
    public final void stop() {
        if (!running) return;
        running = false;
        if (pollState.active) {
            pollState.active = false;
            ((PowerStateMonitor) pollState.monitor).stop();
        }
        handler.removeCallbacks(cpuRefreshTask);
        handler.removeCallbacks(ramRefreshTask);
    }

    /**
     * Repaints all four chips so that only the one at selectedIndex uses the accent colours;
     * changing selectedIndex alone does not repaint anything.
     */
    public final void updateChipSelection() {
        for (int i = 0; i < 4; i++) {
            boolean selected = i == selectedIndex;
            chipViews[i].setBg(selected ? accentDim : whiteFaint);
            chipViews[i].setBorderColor(selected ? accentStrong : whiteMid);
            chipLabelViews[i].setTextColor(selected ? accent : textOff);
        }
    }
}
