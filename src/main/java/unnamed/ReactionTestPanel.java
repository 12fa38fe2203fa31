/*
 * Runs a four-step touch test inside a view column built entirely in code, with only one step
 * panel shown at a time. A measurement lights a random cell eight times and records tap delays and
 * misses; the first run stores a baseline and starts a cause search on a single worker thread. The
 * Fix step runs after a gate check on that worker, and a re-measure hands off to the comparison.
 * Main-thread timing goes through one Handler whose queue is cleared at each step, and busy,
 * requestId and tokenCheckPending keep overlapping requests out.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selderel.optimize.R;
import com.selderel.optimize.ui.ZyBox;
import com.selderel.optimize.ui.ZyTextView;
import com.selderel.optimize.ui.gamelab.StepperView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The game lab's Fix tab: Measure (tap the lit square, reaction time and misses) -> Find (what
 * slows touch: other apps' overlays, changed touch timing, show touches / pointer location) ->
 * Fix (behind the touch-fix feature gate, through the shell access) -> Re-measure and compare.
 * Saved fixes can be undone. Its views are built in code inside the gl_fix panel.
 */
public final class ReactionTestPanel {
    /** Targets in one measurement, and how long a target waits for its tap. */
    public static final int TARGETS = 8;
    public static final long TARGET_TIMEOUT_MS = 1200L;
    /**
     * The grid is 2 rows of 3 cells, indexed row * 3 + col.
     */
    public static final int CELLS = 6;

    public final Context context;
    public final Context appContext;
    public final AppServices host;
    public final float density;
    /**
     * Every delayed target and timeout is posted here, so removeCallbacksAndMessages(null) drops
     * all pending ones at once.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * One worker thread, so find, the gate check and undo run one at a time in the order they were
     * submitted.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public final Random random = new Random();

    public final StepperView stepper;
    public final LinearLayout measureView;
    public final TextView measureTitle;
    public final TextView measureCount;
    public final ZyBox[] cells = new ZyBox[CELLS];
    public final View startButton;
    public final LinearLayout findView;
    public final TextView findTitle;
    public final LinearLayout causesBox;
    public final View fixButton;
    public final LinearLayout progressView;
    public final TextView progTitle;
    public final View progressFill;
    public final ImageView spinner;
    public final LinearLayout actsBox;
    public final LinearLayout resultView;
    public final TextView scoreText;
    public final LinearLayout compareBox;
    public final View undoButton;
    public final View[] panels;

    /** 0 measure, 1 find, 2 fix, 3 re-measure. */
    public int measureState;
    /**
     * Set by undo while work runs on the worker; startMeasure, onCellTap and proceed do nothing
     * while it is set.
     */
    public boolean busy;
    public boolean released;
    public boolean measuring;
    public boolean remeasuring;
    public boolean tokenCheckPending;
    /** Target cell shown now, the one before it, and when it appeared (uptime ms, 0 = not yet). */
    public int selectedCell = -1;
    public int previousCell = -1;
    /**
     * Zero between targets, which makes onCellTap and onTargetTimeout ignore input during the
     * pause.
     */
    public long lastTimestamp;
    /**
     * Reaction times in ms of the hits only; misses are counted apart in missCount.
     */
    public final ArrayList<Integer> samples = new ArrayList<>();
    public int missCount;
    public int targetsShown;
    /**
     * Baseline of the first measurement, kept for the comparison after the fix.
     */
    public int beforeAverage;
    public int beforeMisses;
    /** Overlay apps the last fix stopped. */
    public int pendingRequest;
    /** Find requests: a report is taken only for the newest one. */
    public int requestId;
    /**
     * Cleared by find before each search; proceed refuses to start while it is null.
     */
    public OverlayReport report;

    public ValueAnimator stimulusAnimator;
    public ValueAnimator pulseAnimator;
    public ValueAnimator shakeAnimator;
    public ValueAnimator progressAnimator;

    public ReactionTestPanel(View root, AppServices host) {
        this.context = root.getContext();
        this.appContext = context.getApplicationContext();
        this.host = host;
        this.density = context.getResources().getDisplayMetrics().density;
        LinearLayout box = (LinearLayout) root;

        stepper = new StepperView(context, null);
        // -1 and -2 in the layout params are MATCH_PARENT and WRAP_CONTENT.
        box.addView(stepper, new LinearLayout.LayoutParams(-1, dp(64)));

        measureView = column();
        measureTitle = text(R.string.gl_fx_measure_title, 15f, R.font.chakra_petch_semibold, R.color.zy_text_hi);
        measureView.addView(measureTitle);
        for (int row = 0; row < 2; row++) {
            LinearLayout line = new LinearLayout(context);
            for (int col = 0; col < 3; col++) {
                // Example: row 1, col 2 gives cell 5, the last one.
                int index = row * 3 + col;
                ZyBox cell = ZyBox.create(context, 14f, false, 1f);
                // Each cell's listener carries its own index so a tap can be matched against
                // selectedCell.
                cell.setOnClickListener(new FixPanelClickListener(this, 0, index));
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, dp(72), 1f);
                lp.setMargins(dp(4), dp(4), dp(4), dp(4));
                line.addView(cell, lp);
                cells[index] = cell;
            }
            measureView.addView(line, new LinearLayout.LayoutParams(-1, -2));
        }
        measureCount = text(0, 13f, R.font.chakra_petch_regular, R.color.zy_text_dim);
        measureView.addView(measureCount);
        // The start button and the result panel's "again" button share listener kind 1.
        startButton = button(R.string.gl_fx_measure_start, new FixPanelClickListener(this, 1, 0));
        measureView.addView(startButton, buttonParams());
        box.addView(measureView);

        findView = column();
        findTitle = text(R.string.gl_fx_finding, 15f, R.font.chakra_petch_semibold, R.color.zy_text_hi);
        findView.addView(findTitle);
        causesBox = column();
        findView.addView(causesBox);
        fixButton = button(R.string.gl_step_fix, new FixPanelClickListener(this, 2, 0));
        findView.addView(fixButton, buttonParams());
        box.addView(findView);

        progressView = column();
        LinearLayout head = new LinearLayout(context);
        head.setGravity(Gravity.CENTER_VERTICAL);
        spinner = new ImageView(context);
        spinner.setImageResource(R.drawable.ic_sync);
        spinner.setColorFilter(context.getColor(R.color.zy_accent));
        head.addView(spinner, new LinearLayout.LayoutParams(dp(20), dp(20)));
        progTitle = text(R.string.gl_fx_fixing, 15f, R.font.chakra_petch_semibold, R.color.zy_text_hi);
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(0, -2, 1f);
        titleParams.setMarginStart(dp(10));
        head.addView(progTitle, titleParams);
        progressView.addView(head);
        FrameLayout track = new FrameLayout(context);
        track.setBackgroundColor(context.getColor(R.color.zy_white_08));
        progressFill = new View(context);
        progressFill.setBackgroundColor(context.getColor(R.color.zy_accent));
        // With the pivot at the left edge, setScaleX grows the fill from left to right.
        progressFill.setPivotX(0f);
        track.addView(progressFill, new FrameLayout.LayoutParams(-1, -1));
        LinearLayout.LayoutParams trackParams = new LinearLayout.LayoutParams(-1, dp(4));
        trackParams.topMargin = dp(12);
        progressView.addView(track, trackParams);
        actsBox = column();
        progressView.addView(actsBox);
        box.addView(progressView);

        resultView = column();
        scoreText = text(0, 44f, R.font.oxanium_bold, R.color.zy_text_hi);
        scoreText.setGravity(Gravity.CENTER_HORIZONTAL);
        resultView.addView(scoreText, new LinearLayout.LayoutParams(-1, -2));
        compareBox = column();
        resultView.addView(compareBox);
        resultView.addView(button(R.string.gl_fx_again, new FixPanelClickListener(this, 1, 0)), buttonParams());
        box.addView(resultView);

        undoButton = button(R.string.gl_fx_undo, new FixPanelClickListener(this, 3, 0));
        box.addView(undoButton, buttonParams());

        // The order of panels follows the step numbers in measureState: 0 measure, 1 find, 2 fix
        // progress, 3 result.
        panels = new View[] {measureView, findView, progressView, resultView};
        stepper.setStep(0, false);
        showOnlyPanel(measureView);
        refreshCell(-1);
        updateMeasureCount();
        updateUndo();
    }

    // ── Steps ──

    /** Starts a measurement; remeasure compares it with the one before the fix. */
    public final void startMeasure(boolean remeasure) {
        // A re-measure keeps the current step and panel; only a fresh measurement resets them to
        // step 0.
        if (busy) return;
        remeasuring = remeasure;
        if (!remeasure) {
            measureState = 0;
            stepper.setStep(0, false);
            showOnlyPanel(measureView);
            measureTitle.setText(R.string.gl_fx_measure_title);
        }
        // Drops any target or timeout left from an earlier run so it cannot fire into this one.
        mainHandler.removeCallbacksAndMessages(null);
        samples.clear();
        missCount = 0;
        targetsShown = 0;
        previousCell = -1;
        measuring = true;
        startButton.setVisibility(View.GONE);
        updateMeasureCount();
        // The first target is shown after 600 ms, using the same runnable kind as nextTarget.
        mainHandler.postDelayed(new FixActionRunnable(this, 3), 600L);
    }

    /** A tap on cell index during a measurement. */
    public final void onCellTap(int index) {
        // Taps before the target has been drawn count for nothing.
        if (!measuring || busy || lastTimestamp == 0L) return;
        // A hit records the ms since the target appeared: shown at uptime 10000 and tapped at
        // 10320 gives 320; a tap on another cell counts as a miss.
        if (index == selectedCell) {
            samples.add((int) (SystemClock.uptimeMillis() - lastTimestamp));
        } else {
            missCount++;
        }
        nextTarget();
    }

    /** The shown target got no tap in time. */
    public final void onTargetTimeout() {
        // The lastTimestamp check ignores a timeout that arrives after the target was already
        // ended.
        if (!measuring || lastTimestamp == 0L) return;
        missCount++;
        nextTarget();
    }

    /** Ends the current target; shows the next one after a random pause, or ends the measurement. */
    public final void nextTarget() {
        // Removes the pending timeout of the target that just ended, then zeroes the timestamp so
        // taps during the pause count for nothing.
        mainHandler.removeCallbacksAndMessages(null);
        lastTimestamp = 0L;
        selectedCell = -1;
        // Hits, misses and timeouts all count, so every measurement shows exactly TARGETS targets.
        targetsShown++;
        refreshCell(-1);
        updateMeasureCount();
        if (targetsShown < TARGETS) {
            // The pause before the next target is random, between 400 and 999 ms, so taps cannot
            // be timed in advance.
            mainHandler.postDelayed(new FixActionRunnable(this, 3), 400L + random.nextInt(600));
            return;
        }
        measuring = false;
        startButton.setVisibility(View.VISIBLE);
        // A re-measure goes straight to the comparison and does not overwrite the baseline.
        if (remeasuring) {
            new FixActionRunnable(this, 5).run();
            return;
        }
        beforeAverage = averageSample();
        beforeMisses = missCount;
        find();
    }

    /** Looks for what slows touch (on the worker); UiTask 4 hands the report to showCauses. */
    public final void find() {
        measureState = 1;
        stepper.setStep(1, false);
        showOnlyPanel(findView);
        findTitle.setText(R.string.gl_fx_finding);
        causesBox.removeAllViews();
        fixButton.setVisibility(View.GONE);
        report = null;
        // Only the report of the newest request is accepted, so a slower older search cannot
        // overwrite a newer one.
        requestId++;
        HashSet<String> excluded = new HashSet<>();
        // The app's own package is excluded so its own overlay is not listed as a cause.
        excluded.add(appContext.getPackageName());
        executor.execute(new UiTask(this, requestId, excluded, 2));
    }

    /** Lists the causes found; Fix is offered when there is something the fix can change. */
    public final void showCauses(OverlayReport found) {
        // Example: overlay apps A and B found without root access give two lines: the no-access
        // line and the apps line with "A, B".
        findTitle.setText(R.string.gl_fx_causes_title);
        causesBox.removeAllViews();
        ArrayList<String> lines = new ArrayList<>();
        if (!found.hasRoot) lines.add(context.getString(R.string.gl_fx_no_access));
        if (!found.overlayApps.isEmpty()) {
            StringBuilder names = new StringBuilder();
            for (OverlayAppInfo app : found.overlayApps) {
                names.append(names.length() > 0 ? ", " : "").append(app.name);
            }
            lines.add(context.getString(R.string.gl_fx_apps_fmt, names.toString()));
        }
        if (found.hasTimingChange()) {
            lines.add(context.getString(R.string.gl_fx_cause_timing_fmt, found.longPressTimeout, found.multiPressTimeout));
        }
        if (found.showTouchesEnabled || found.pointerLocationEnabled) {
            lines.add(context.getString(R.string.gl_fx_cause_showtouch));
        }
        if (found.ghostActive) {
            lines.add(context.getString(found.ghostChanged ? R.string.gl_fx_cause_ghost_charging : R.string.gl_fx_cause_ghost));
        }
        if (lines.isEmpty()) lines.add(context.getString(R.string.gl_fx_cause_none));
        for (String line : lines) {
            TextView row = text(0, 13f, R.font.chakra_petch_regular, R.color.zy_text_dim);
            row.setText("• " + line);
            causesBox.addView(row);
        }
        // A ghost-touch cause is listed but cannot enable Fix by itself, and nothing can be fixed
        // without root.
        boolean fixable = found.hasRoot && (!found.overlayApps.isEmpty() || found.hasTimingChange()
                || found.showTouchesEnabled || found.pointerLocationEnabled);
        fixButton.setVisibility(fixable ? View.VISIBLE : View.GONE);
        // The values the fix changes are kept once, before the first fix, so Undo can put them
        // back; a timeout that could not be read (-1) is kept blank and not put back.
        SharedPreferences prefs = appContext.getSharedPreferences("selderel_fixtouch", 0);
        // The "saved" flag is only read here, so until it becomes true every report with root
        // writes these keys again.
        if (found.hasRoot && !prefs.getBoolean("saved", false)) {
            prefs.edit()
                    .putString("lp", found.longPressTimeout > 0 ? String.valueOf(found.longPressTimeout) : "")
                    .putString("mp", found.multiPressTimeout > 0 ? String.valueOf(found.multiPressTimeout) : "")
                    .putString("st", found.showTouchesEnabled ? "1" : "0")
                    .putString("pl", found.pointerLocationEnabled ? "1" : "0")
                    .apply();
        }
    }

    /** The Fix button: asks the feature gate (ZyCore.featureOpen) and fixes when it opens. */
    public final void proceed() {
        // tokenCheckPending stops a second tap from starting another gate check while one is
        // queued or running.
        if (busy || tokenCheckPending || report == null) return;
        tokenCheckPending = true;
        // FixActionRunnable kind 0 is handed to the check to run after it.
        executor.execute(new TokenCheckTask(this, new FixActionRunnable(this, 0), 0));
    }

    /** Undoes saved fixes on the worker; BooleanResultTask 2 reports the result. */
    public final void undo() {
        if (busy) return;
        busy = true;
        executor.execute(new FixActionRunnable(this, 2));
    }

    /** The fix finished: result is the number of overlay apps stopped, or -1 when it failed. */
    public final void onFixDone(int result) {
        // The pulse animation is stopped for both outcomes.
        busy = false;
        ValueAnimator pulse = pulseAnimator;
        if (pulse != null) pulse.cancel();
        // On failure the find step is shown again, so Fix can be retried with the same report.
        if (result < 0) {
            host.showBanner(R.drawable.ic_error, context.getString(R.string.gl_fx_fix_fail));
            measureState = 1;
            stepper.setStep(1, false);
            showOnlyPanel(findView);
            return;
        }
        // The result is kept so later steps can report how many overlay apps the fix stopped.
        pendingRequest = result;
        updateUndo();
        animateProgress(0.6f, 1f, 400L);
        // Passing the row count marks every row of the plan as done.
        updateActions(actsBox.getChildCount());
        mainHandler.postDelayed(new FixActionRunnable(this, 4), 700L);
    }

    // ── Views ──

    /** Average reaction time of the current measurement in ms (0 without a hit). */
    public final int averageSample() {
        // Only hits are averaged, in float and then rounded: 300, 310 and 325 ms give 935 / 3 =
        // 311.67, shown as 312.
        if (samples.isEmpty()) return 0;
        long sum = 0;
        for (int sample : samples) sum += sample;
        return Math.round((float) sum / samples.size());
    }

    /**
     * The stepper and undo button are outside panels and keep their own visibility.
     */
    public final void showOnlyPanel(View panel) {
        for (View view : panels) {
            view.setVisibility(view == panel ? View.VISIBLE : View.GONE);
        }
    }

    /** Lights the target cell (-1: none). */
    public final void refreshCell(int target) {
        // -1 leaves every cell dim and starts no pop animation.
        for (int i = 0; i < CELLS; i++) {
            boolean lit = i == target;
            cells[i].setBg(context.getColor(lit ? R.color.zy_accent : R.color.zy_white_05));
            cells[i].setBorderColor(context.getColor(lit ? R.color.zy_accent_40 : R.color.zy_white_08));
        }
        // A running pop is cancelled first so two animators do not drive the cells at once.
        if (target >= 0) {
            ValueAnimator pop = stimulusAnimator;
            if (pop != null) pop.cancel();
            stimulusAnimator = ValueAnimator.ofFloat(0.85f, 1f);
            stimulusAnimator.setDuration(120L);
            stimulusAnimator.addUpdateListener(new ScoreUpdateListener(target, 1, this));
            stimulusAnimator.start();
        }
    }

    /** Marks the fix plan's rows: before current done, current in progress, the rest waiting. */
    public final void updateActions(int current) {
        // Each row must be a ViewGroup with the icon at child 0 and the label at child 1, or the
        // casts throw.
        for (int i = 0; i < actsBox.getChildCount(); i++) {
            ViewGroup row = (ViewGroup) actsBox.getChildAt(i);
            ImageView icon = (ImageView) row.getChildAt(0);
            TextView label = (TextView) row.getChildAt(1);
            // Example: 3 rows and current 1 give row 0 a green check, row 1 an accent sync icon
            // and row 2 a dim one; rows 0 and 1 get the bright label.
            boolean done = i < current;
            icon.setImageResource(done ? R.drawable.ic_check_circle : R.drawable.ic_sync);
            icon.setColorFilter(context.getColor(done ? R.color.zy_pf_green
                    : i == current ? R.color.zy_accent : R.color.zy_text_dim));
            label.setTextColor(context.getColor(i <= current ? R.color.zy_text_hi : R.color.zy_text_dim));
        }
    }

    /**
     * Values are clamped to 0..1, so 1.3 fills the track and -0.2 empties it.
     */
    public final void setProgress(float value) {
        progressFill.setScaleX(Math.max(0f, Math.min(1f, value)));
    }

    /**
     * The previous animator is cancelled so only one drives the fill at a time; the listener also
     * gets the end value and the number of plan rows.
     */
    public final void animateProgress(float from, float to, long duration) {
        ValueAnimator old = progressAnimator;
        if (old != null) old.cancel();
        progressAnimator = ValueAnimator.ofFloat(from, to);
        progressAnimator.setDuration(duration);
        progressAnimator.setInterpolator(new LinearInterpolator());
        progressAnimator.addUpdateListener(new IndicatorUpdateListener(this, to, actsBox.getChildCount()));
        progressAnimator.start();
    }

    /** A before/after row of the comparison; improved paints the after value green. */
    public final View buildCompareRow(String label, String before, String after, boolean improved) {
        // Label, before value and after value get equal widths through weight 1 each.
        LinearLayout row = new LinearLayout(context);
        row.setPadding(0, dp(10), 0, 0);
        TextView name = text(0, 13f, R.font.chakra_petch_regular, R.color.zy_text_dim);
        name.setText(label);
        row.addView(name, new LinearLayout.LayoutParams(0, -2, 1f));
        TextView was = text(0, 13f, R.font.chakra_petch_regular, R.color.zy_text_dim);
        was.setText(before);
        row.addView(was, new LinearLayout.LayoutParams(0, -2, 1f));
        TextView now = text(0, 13f, R.font.chakra_petch_semibold, improved ? R.color.zy_pf_green : R.color.zy_text_hi);
        now.setText(after);
        row.addView(now, new LinearLayout.LayoutParams(0, -2, 1f));
        return row;
    }

    public final void updateMeasureCount() {
        // Shown as done out of TARGETS, capped at TARGETS.
        measureCount.setText(context.getString(R.string.gl_fx_measure_count_fmt, Math.min(targetsShown, TARGETS), TARGETS));
    }

    /** Undo is offered while a fix is saved. */
    public final void updateUndo() {
        // Reads the same preference file that showCauses writes the kept values to.
        boolean saved = appContext.getSharedPreferences("selderel_fixtouch", 0).getBoolean("saved", false);
        undoButton.setVisibility(saved ? View.VISIBLE : View.GONE);
    }

    /**
     * Rounds to the nearest pixel: 46 at density 2.75 is 126.5, which becomes 127.
     */
    public final int dp(float value) {
        return Math.round(value * density);
    }

    public final LinearLayout column() {
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setPadding(0, dp(12), 0, 0);
        return column;
    }

    /**
     * textRes 0 leaves the text empty, for views whose text is set later.
     */
    public final TextView text(int textRes, float sizeSp, int fontRes, int colorRes) {
        ZyTextView view = new ZyTextView(context);
        if (textRes != 0) view.setText(textRes);
        view.setTextSize(sizeSp);
        view.setTypeface(FontLoader.getFont(context, fontRes));
        view.setTextColor(context.getColor(colorRes));
        return view;
    }

    /**
     * The label fills the box and is centred, so the whole box is the tap target.
     */
    public final View button(int textRes, View.OnClickListener listener) {
        ZyBox box = ZyBox.create(context, 14f, false, 1f);
        box.setBg(context.getColor(R.color.zy_accent_16));
        box.setBorderColor(context.getColor(R.color.zy_accent_40));
        TextView label = text(textRes, 14f, R.font.chakra_petch_semibold, R.color.zy_accent);
        label.setGravity(Gravity.CENTER);
        box.addView(label, new FrameLayout.LayoutParams(-1, -1));
        box.setOnClickListener(listener);
        return box;
    }

    public final LinearLayout.LayoutParams buttonParams() {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-1, dp(46));
        lp.topMargin = dp(12);
        return lp;
    }
}
