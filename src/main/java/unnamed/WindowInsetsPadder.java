/*
 * Serves two unrelated callback roles, depending on how it was built. As an insets listener, kind
 * picks how target is cast and whether the insets become padding, margins or a height, with left
 * and bottom as fixed base amounts added to an inset. As a shell-output listener, target is a
 * PowerStateMonitor, left is a value passed through to reports, and bottom is a generation number.
 * Each output line then advances a small parser whose mode is kept in monitor.lastEvent. The
 * parser fills the monitor's cpu, plug, rate and frame fields until a report is posted to its main
 * handler.
 */
package unnamed;

import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;

import com.selderel.optimize.MainActivity;

import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class WindowInsetsPadder implements InsetsListener, ShellOutputListener {
    /**
     * In the insets role, left and bottom are base pixel amounts. In the onLine role, left is
     * forwarded to ReportRunnable and bottom is the generation that lines must belong to.
     */
    public final int left;
    public final int bottom;
    public final int kind;   // selects which target type and insets are applied
    public final Object target;

    /**
     * Builds kind 4, where target must be a View whose height tracks the bottom inset.
     */
    public WindowInsetsPadder(View target, int left, int bottom) {
        this.kind = 4;
        this.left = left;
        this.target = target;
        this.bottom = bottom;
    }

    public WindowInsetsPadder(Object target, int left, int bottom, int kind) {
        this.kind = kind;
        this.target = target;
        this.left = left;
        this.bottom = bottom;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        // Each case casts target to a different type, so a padder built with the wrong target type
        // throws ClassCastException here. Kind 3 and any unlisted kind fall to the default case.
        switch (kind) {
            case 0: {
                // Left and right padding both use left, and top is 8 dp from the dialog's
                // converter. Bottom adds the bottom edge of the mask 519 insets to the base.
                view.setPadding(
                        left,
                        ((TokenAdDialog) target).toPx(8.0f),
                        left,
                        bottom + insets.getInsets(519).bottom);
                return insets;
            }
            case 1: {
                MainActivity activity = (MainActivity) target;

                boolean enabled = MainActivity.purchasesBlocked;
                int inset = insets.getInsets(64).bottom;
                int margin = inset + left;
                // Two margins follow the same inset: the view's bottom margin becomes inset plus
                // left, and the activity's gameToast margin becomes inset plus bottom. Each is
                // written back only if it changed.
                ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
                if (lp.bottomMargin != margin) {
                    lp.bottomMargin = margin;
                    view.setLayoutParams(lp);
                }
                View toast = activity.gameToast;
                int toastBottom = bottom + inset;
                ViewGroup.MarginLayoutParams toastLp = (ViewGroup.MarginLayoutParams) toast.getLayoutParams();
                if (toastLp.bottomMargin != toastBottom) {
                    toastLp.bottomMargin = toastBottom;
                    toast.setLayoutParams(toastLp);
                }
                return insets;
            }
            case 2: {
                DpConverter converter = (DpConverter) target;
                int padding = left;
                Insets barInsets = insets.getInsets(519);
                Insets imeInsets = insets.getInsets(8);
                // Bottom padding uses whichever of the two inset types is taller: with 48 and 300
                // px the padding is bottom plus 300.
                view.setPadding(padding, converter.toPx(10.0f), padding, bottom + Math.max(barInsets.bottom, imeInsets.bottom));
                return insets;
            }
            case 4: {
                View target = (View) this.target;
                String flag = ProfileFragment.LABEL_PRIMARY;
                int systemBar = insets.getInsets(64).bottom;
                // Keeps the current left, top and right padding and replaces only the bottom,
                // using left as the base. For example, bottom 56 with an inset of 48 gives target
                // a height of 104 px.
                view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), systemBar + left);
                ViewGroup.LayoutParams lp = target.getLayoutParams();
                int hudBottom = bottom + systemBar;
                if (lp.height != hudBottom) {
                    lp.height = hudBottom;
                    target.setLayoutParams(lp);
                }
                return insets;
            }
            case 5: {
                view.setPadding(
                        left,
                        ((DensityHelper) target).toPx(8.0f),
                        left,
                        bottom + insets.getInsets(519).bottom);
                return insets;
            }
            // Reached for kind 3 and any unlisted kind. target must be a DensityHelperAlt, and the
            // top padding is 10 dp.
            default: {
                Insets barInsets = insets.getInsets(519);
                view.setPadding(
                        left,
                        ((DensityHelperAlt) target).toPx(10.0f),
                        left,
                        bottom + barInsets.bottom);
                return insets;
            }
        }
    }

    @Override
    public void onLine(String str) {
        PowerStateMonitor monitor = (PowerStateMonitor) target;
        int value = left;
        int generation = bottom;
        // Lines from another generation are ignored, so output from a superseded listener cannot
        // change the monitor's current state.
        if (generation == monitor.generation) {
            int state = monitor.lastEvent;
            if (state != 1) {
                if (state == 2) {
                    boolean blank = str.equals("");
                    StringBuilder sb = monitor.messageBuilder;
                    // The terminating line ends message mode: the gathered text is parsed once and
                    // the mode returns to 0.
                    if (blank) {
                        String text = sb.toString();
                        Pattern pattern = FpsMonitor.HEX_ID_PATTERN;
                        long parsed = -1L;
                        // Text containing "Error" gives no value. Otherwise HEX_ID_PATTERN is
                        // searched from the first parenthesis, or from the start when there is
                        // none, because max clamps indexOf's -1 to 0. The pattern's first group is
                        // then read as hexadecimal.
                        if (!text.contains("Error")) {
                            int start = Math.max(0, text.indexOf('('));
                            Matcher matcher = FpsMonitor.HEX_ID_PATTERN.matcher(text.substring(start));
                            if (matcher.find()) {
                                parsed = Long.parseLong(matcher.group(1), 16);
                            }
                        }
                        int result = -1;
                        if (parsed >= 0) {
                            long now = SystemClock.elapsedRealtime();
                            long previous = monitor.lastRecordTime;
                            int rate = -1;
                            // With no earlier sample, the previous powerSaveState is kept and this
                            // reading only sets the baseline.
                            if (previous < 0) {
                                rate = monitor.powerSaveState;
                            }
                            // The rate is counter growth per second. For example, previous 1000
                            // and parsed 1600 after 500 ms give 600 * 1000 / 500 = 1200. A counter
                            // that went backwards, or no elapsed time, leaves -1.
                            if (previous >= 0 && now > monitor.lastTimestamp && parsed >= previous) {
                                rate = Math.round((parsed - previous) * 1000.0f / (now - monitor.lastTimestamp));
                            }
                            // The baseline is replaced even when no rate was computed, so the next
                            // reading is measured against this one.
                            monitor.lastRecordTime = parsed;
                            monitor.lastTimestamp = now;
                            result = rate;
                        }
                        monitor.powerSaveState = result;
                        monitor.lastEvent = 0;
                        return;
                    }
                    // Lines are appended only while the buffer holds under 1024 characters and are
                    // dropped after that, so the text can exceed the limit by at most one line.
                    if (sb.length() < 1024) {
                        monitor.messageBuilder.append(str).append('\n');
                        return;
                    }
                    return;
                }
                // Clears sendPending, so later reports send -1 for plug state until another plug
                // line arrives.
                if (str.equals("")) {
                    monitor.sendPending = false;
                    return;
                }
                if (str.startsWith("")) {
                    // The first two characters are dropped. The rest must read "cpu" followed by
                    // whitespace and then decimal counters; a digit directly after "cpu" is
                    // rejected.
                    String substring = str.substring(2);
                    int length = substring.length();
                    int pos = 0;
                    while (pos < length && substring.charAt(pos) <= ' ') pos++;
                    if (substring.startsWith("cpu", pos)) {
                        pos += 3;
                        if (pos < length && substring.charAt(pos) <= ' ') {
                            long idleSum = 0;
                            long total = 0;
                            int count = 0;
                            for (; ; ) {
                                if (pos < length && substring.charAt(pos) <= ' ') {
                                    pos++;
                                    continue;
                                }
                                if (pos >= length) {
                                    // At the end of the line, at least four counters are required.
                                    if (count < 4) break;
                                    long previous = monitor.lastBatteryTime;
                                    int usage = -1;
                                    // The first valid cpu line only records a baseline and keeps
                                    // the previous batteryState.
                                    if (previous < 0) usage = monitor.batteryState;
                                    // Usage is the non-idle share of total growth, clamped to
                                    // 0..100. Totals of 1000 then 1200 with idle 800 then 950 give
                                    // delta 200 and idle 150, so (200 - 150) * 100 / 200 = 25.
                                    if (previous >= 0 && total > previous) {
                                        long delta = total - previous;
                                        long idle = idleSum - monitor.lastScreenTime;
                                        usage = Math.max(0, Math.min(100, Math.round((delta - idle) * 100.0f / delta)));
                                    }
                                    // Baselines are stored even when usage stays -1 because the
                                    // total did not grow.
                                    monitor.lastBatteryTime = total;
                                    monitor.lastScreenTime = idleSum;
                                    monitor.batteryState = usage;
                                    return;
                                }

                                long x = 0;
                                int st = pos;
                                while (pos < length && substring.charAt(pos) >= '0' && substring.charAt(pos) <= '9') {
                                    x = x * 10 + (substring.charAt(pos) - '0');
                                    pos++;
                                }
                                // A token that does not start with a digit stops parsing and falls
                                // to the -1 case below.
                                if (pos == st) break;
                                // the fourth and fifth counters are summed as idle time
                                if (++count == 4 || count == 5) idleSum += x;
                                total += x;
                            }
                        }
                    }
                    // not a complete cpu line
                    monitor.batteryState = -1;
                    return;
                }
                if (!str.startsWith("")) {
                    if (str.equals("")) {
                        // Enters frame mode: batchSize restarts the history fill, and cachedState
                        // counts this batch's lines from 0.
                        monitor.lastEvent = 1;
                        monitor.batchSize = 0;
                        monitor.cachedState = 0;
                        return;
                    }
                    if (str.equals("")) {
                        // Enters message mode with an emptied buffer.
                        monitor.lastEvent = 2;
                        monitor.messageBuilder.setLength(0);
                        return;
                    }
                    if (str.equals("")) {
                        int y = monitor.batteryState;
                        // Posts the latest values to the main handler. Plug state is sent only if
                        // a plug line was seen since sendPending was last cleared; otherwise -1 is
                        // sent.
                        int plug = monitor.sendPending ? monitor.plugState : -1;
                        int saver = monitor.powerSaveState;
                        monitor.mainHandler.post(new ReportRunnable(monitor, generation, value, y, plug, saver));
                        return;
                    }
                    return;
                }
                // For a plug line, sendPending is set first and then up to two numbers are read.
                monitor.sendPending = true;
                String substring = str.substring(2);
                Matcher matcher = PowerStateMonitor.NUMBER_PATTERN.matcher(substring);
                long current = -1;
                if (matcher.find()) {
                    current = Long.parseLong(matcher.group());
                }
                long limit = -1;
                // A second number is read as the limit only when the line contains no '@'.
                if (substring.indexOf('@') < 0 && matcher.find()) {
                    limit = Long.parseLong(matcher.group());
                }
                // A limit above 100 turns current into a percentage, so 3000 of 4000 gives 75.
                // Otherwise current itself is clamped to 0..100, and a line with no number gives
                // -1.
                monitor.plugState = current < 0 ? -1 : (int) (limit > 100 ? Math.max(0, Math.min(100, (current * 100) / limit)) : Math.max(0, Math.min(100, current)));
                return;
            }
            // The terminating line ends frame mode. The collected values are sorted in place
            // before computeFps reads them.
            if (str.equals("")) {
                Arrays.sort(monitor.history, 0, monitor.batchSize);
                int fps = monitor.cacheStore.computeFps(monitor.history, monitor.batchSize);
                int result = -1;
                // A valid fps resets both failure counters. Each miss increments lastLevel, and
                // the third miss in a row resets it and posts MonitorPostRunnable with 1.
                if (fps >= 0) {
                    result = fps;
                    monitor.lastLevel = 0;
                    monitor.startCount = 0;
                } else {
                    int failures = monitor.lastLevel + 1;
                    monitor.lastLevel = failures;
                    if (failures >= 3) {
                        monitor.lastLevel = 0;
                        monitor.mainHandler.post(new MonitorPostRunnable(monitor, generation, 1));
                    }
                }
                // powerSaveState is shared with message mode, so whichever mode finished last sets
                // the value that gets reported.
                monitor.powerSaveState = result;
                monitor.lastEvent = 0;
                return;
            }
            // The post-increment makes each batch's first line index 0, and that line is skipped.
            // Collection also stops once history is full, which keeps batchSize within the array.
            int index = monitor.cachedState++;
            if (index <= 0 || monitor.batchSize >= monitor.history.length) return;
            Pattern pattern = FpsMonitor.HEX_ID_PATTERN;
            long number = FpsMonitor.parseLastNumber(0, str.length(), str);
            // Only positive results of parseLastNumber over the whole line are stored.
            if (number > 0) {
                monitor.history[monitor.batchSize++] = number;
            }
        }
    }
}
