/*
 * Runs one of several step actions on a ReactionTestPanel, chosen by the action code given at
 * construction, and reads and writes that panel's fields directly. The branches drive the panel's
 * fix flow: 0 shows the fix plan and starts the fix task, 1 starts a first measurement, 2 undoes
 * saved fixes and posts the outcome, 3 moves the target to a new cell, 4 starts a re-measurement
 * and 5 shows the before/after comparison with a score. Any other code calls proceed(). Branches
 * 0, 3, 4 and 5 do nothing while the panel is busy.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.view.Choreographer;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.selderel.optimize.R;
import com.selderel.optimize.core.ZyCore;
import com.selderel.optimize.ui.ZyTextView;

import java.util.ArrayList;
import java.util.Iterator;

public final class FixActionRunnable implements Runnable {
    /**
     * Selects the branch of run(); values 0 to 5 have their own branches and every other value
     * falls through to proceed().
     */
    public final int action;
    /**
     * Panel whose views, flags, animators, handler and executor the branches read and change.
     */
    public final ReactionTestPanel panel;

    public FixActionRunnable(ReactionTestPanel reactionTestPanel, int i) {
        this.action = i;
        this.panel = reactionTestPanel;
    }

    @Override
    public final void run() {
        int nextCell;
        switch (this.action) {
            case 0:
                ReactionTestPanel reactionTestPanel = this.panel;
                ViewGroup linearLayout = reactionTestPanel.actsBox;
                Context context = reactionTestPanel.context;
                // Needs an idle panel and an existing report; otherwise the fix step is skipped
                // and nothing on screen changes.
                if (!reactionTestPanel.busy && reactionTestPanel.report != null) {
                    // State 2 and stepper step 2 mark the fixing phase before the progress view
                    // replaces the other panels.
                    reactionTestPanel.measureState = 2;
                    reactionTestPanel.stepper.setStep(2, false);
                    reactionTestPanel.showOnlyPanel(reactionTestPanel.progressView);
                    reactionTestPanel.progTitle.setText(R.string.gl_fx_fixing);
                    // Plan lines are added in a fixed order: stop overlays (only when overlay apps
                    // exist), restore timing, disable touch display, and always a final remeasure
                    // line.
                    ArrayList arrayList = new ArrayList();
                    if (!reactionTestPanel.report.overlayApps.isEmpty()) {
                        // Joins the overlay app names with commas, so two apps named A and B give
                        // "A, B", which fills the format string.
                        StringBuilder sb = new StringBuilder();
                        for (int i = 0; i < reactionTestPanel.report.overlayApps.size(); i++) {
                            sb.append(i > 0 ? ", " : "");
                            sb.append(((OverlayAppInfo) reactionTestPanel.report.overlayApps.get(i)).name);
                        }
                        arrayList.add(context.getString(R.string.gl_fx_act_stop_overlay_fmt, sb.toString()));
                    }
                    if (reactionTestPanel.report.hasTimingChange()) {
                        arrayList.add(context.getString(R.string.gl_fx_act_restore_timing));
                    }
                    OverlayReport fxDiagnosis = reactionTestPanel.report;
                    // One line covers both show-touches and pointer location, so it appears once
                    // even when both are on.
                    if (fxDiagnosis.showTouchesEnabled || fxDiagnosis.pointerLocationEnabled) {
                        arrayList.add(context.getString(R.string.gl_fx_act_disable_showtouch));
                    }
                    arrayList.add(context.getString(R.string.gl_fx_act_remeasure));
                    // Cleared first, so running this step again replaces the rows instead of
                    // adding a second set.
                    linearLayout.removeAllViews();
                    Iterator it = arrayList.iterator();
                    while (it.hasNext()) {
                        String str = (String) it.next();
                        LinearLayout linearLayout2 = new LinearLayout(context);
                        linearLayout2.setOrientation(0);
                        linearLayout2.setGravity(16);
                        // Sizes are in dp scaled by density: 10 dp top padding and an 18 dp square
                        // icon. At density 2.0 these become 20 px and 36 px.
                        linearLayout2.setPadding(0, Math.round(10.0f * reactionTestPanel.density), 0, 0);
                        linearLayout2.addView(new ImageView(context), new LinearLayout.LayoutParams(Math.round(reactionTestPanel.density * 18.0f), Math.round(reactionTestPanel.density * 18.0f)));
                        ZyTextView zyTextView = new ZyTextView(context);
                        zyTextView.setText(str);
                        zyTextView.setTextSize(13.0f);
                        zyTextView.setTypeface(FontLoader.getFont(context, R.font.chakra_petch_regular));
                        // A width of 0 with weight 1 lets the text take whatever row width the
                        // icon leaves.
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, -2, 1.0f);
                        layoutParams.setMarginStart(Math.round(reactionTestPanel.density * 10.0f));
                        linearLayout2.addView(zyTextView, layoutParams);
                        linearLayout.addView(linearLayout2);
                    }
                    reactionTestPanel.updateActions(0);
                    // The old pulse animator is cancelled before it is replaced, so two never spin
                    // at once.
                    ValueAnimator valueAnimator = reactionTestPanel.pulseAnimator;
                    if (valueAnimator != null) {
                        valueAnimator.cancel();
                    }
                    // Turns from 0 to 360 every 900 ms at constant speed; repeat count -1 is
                    // ValueAnimator.INFINITE, so it runs until cancelled, as branch 4 does.
                    reactionTestPanel.pulseAnimator = ValueAnimator.ofFloat(0.0f, 360.0f);
                    reactionTestPanel.pulseAnimator.setDuration(900L);
                    reactionTestPanel.pulseAnimator.setRepeatCount(-1);
                    reactionTestPanel.pulseAnimator.setInterpolator(new LinearInterpolator());
                    reactionTestPanel.pulseAnimator.addUpdateListener(new AnimatorUpdateListener2(reactionTestPanel, 8));
                    reactionTestPanel.pulseAnimator.start();
                    reactionTestPanel.setProgress(0.0f);
                    OverlayReport fxDiagnosis2 = reactionTestPanel.report;
                    // The report and the start uptime go to a DelayedTask on the panel's executor,
                    // so the fix work runs there and not in this branch.
                    long jUptimeMillis = SystemClock.uptimeMillis();
                    reactionTestPanel.executor.execute(new DelayedTask(reactionTestPanel, fxDiagnosis2, jUptimeMillis, 0));
                    // This branch animates progress only up to 0.6 over 1.6 seconds; nothing here
                    // moves it further.
                    reactionTestPanel.animateProgress(0.0f, 0.6f, 1600L);
                }
                break;
            case 1:
                // First measurement uses startMeasure(false), whereas branch 4 calls
                // startMeasure(true) for the re-measure.
                this.panel.startMeasure(false);
                break;
            case 2:
                ReactionTestPanel reactionTestPanel2 = this.panel;
                Context context2 = reactionTestPanel2.appContext;
                SharedPreferences sharedPreferences = context2.getSharedPreferences("selderel_fixtouch", 0);
                // The result flag starts true, so with no saved fixes the outcome reported is
                // success.
                boolean z2 = true;
                // An undo is tried only when a fix was saved. Without an active access method it
                // fails and the saved values stay.
                if (sharedPreferences.getBoolean("saved", false)) {
                    AccessManager accessManager = AccessManager.getInstance(context2);
                    if (accessManager.getActiveMethod() != null) {
                        // The undo command gets the stored overlays and packages, plus the lp, mp,
                        // st and pl values joined by commas in that order. It also gets three 1/0
                        // flags: overlays fixed, timing fixed (lp stored or timing_fixed set) and
                        // touches fixed (st stored or touches_fixed set).
                        String strFixTouchUndo = ZyCore.fixTouchUndo(MiscUtils.getPreferenceString(sharedPreferences, "overlays"), MiscUtils.getPreferenceString(sharedPreferences, "ov_pkgs"), MiscUtils.getPreferenceString(sharedPreferences, "lp") + "," + MiscUtils.getPreferenceString(sharedPreferences, "mp") + "," + MiscUtils.getPreferenceString(sharedPreferences, "st") + "," + MiscUtils.getPreferenceString(sharedPreferences, "pl"), sharedPreferences.getBoolean("ov_fixed", false) ? 1 : 0, (sharedPreferences.contains("lp") || sharedPreferences.getBoolean("timing_fixed", false)) ? 1 : 0, (sharedPreferences.contains("st") || sharedPreferences.getBoolean("touches_fixed", false)) ? 1 : 0);
                        // Saved values are cleared when there is no command to run or when its
                        // result code is anything but -1; code -1 counts as failure and keeps
                        // them. commit() writes synchronously.
                        if (strFixTouchUndo == null || strFixTouchUndo.isEmpty() || accessManager.executeCommand(strFixTouchUndo).code != -1) {
                            sharedPreferences.edit().clear().commit();
                        } else {
                            z2 = false;
                        }
                    } else {
                        z2 = false;
                    }
                }
                // Posts the outcome to the main handler as a BooleanResultTask with code 2,
                // whether or not an undo ran.
                reactionTestPanel2.mainHandler.post(new BooleanResultTask(reactionTestPanel2, z2, 2));
                break;
            case 3:
                ReactionTestPanel reactionTestPanel3 = this.panel;
                // Picks a new target only while a measurement is running and the panel is idle.
                if (reactionTestPanel3.measuring && !reactionTestPanel3.busy) {
                    // pick a cell different from the previous one
                    do {
                        // nextInt(6) gives 0 to 5, and a draw equal to previousCell is redrawn, so
                        // the same cell never shows twice in a row.
                        nextCell = reactionTestPanel3.random.nextInt(6);
                    } while (nextCell == reactionTestPanel3.previousCell);
                    reactionTestPanel3.previousCell = nextCell;
                    reactionTestPanel3.selectedCell = nextCell;
                    // lastTimestamp is reset to 0 before the cell is redrawn and the frame
                    // callback is posted.
                    reactionTestPanel3.lastTimestamp = 0L;
                    reactionTestPanel3.refreshCell(nextCell);
                    // Choreographer.getInstance() needs a thread with a Looper, so this branch
                    // must run on such a thread.
                    Choreographer.getInstance().postFrameCallback(new MeasureFrameCallback(reactionTestPanel3, 0));
                    break;
                }
                break;
            case 4:
                ReactionTestPanel reactionTestPanel4 = this.panel;
                if (!reactionTestPanel4.busy) {
                    ValueAnimator valueAnimator2 = reactionTestPanel4.pulseAnimator;
                    if (valueAnimator2 != null) {
                        valueAnimator2.cancel();
                    }
                    // Re-measure stops the fix spinner and moves to state 3, with step 3 not yet
                    // done. It reuses the measure view with a re-measure title.
                    reactionTestPanel4.measureState = 3;
                    reactionTestPanel4.stepper.setStep(3, false);
                    reactionTestPanel4.showOnlyPanel(reactionTestPanel4.measureView);
                    reactionTestPanel4.measureTitle.setText(R.string.gl_fx_remeasure_title);
                    reactionTestPanel4.startMeasure(true);
                    break;
                }
                break;
            case 5:
                ReactionTestPanel reactionTestPanel5 = this.panel;
                Context context3 = reactionTestPanel5.context;
                ViewGroup linearLayout3 = reactionTestPanel5.compareBox;
                if (!reactionTestPanel5.busy) {
                    // The current average is computed once and used by both the response row and
                    // the score.
                    int iAverageSample = reactionTestPanel5.averageSample();
                    reactionTestPanel5.stepper.setStep(3, true);
                    reactionTestPanel5.showOnlyPanel(reactionTestPanel5.resultView);
                    linearLayout3.removeAllViews();
                    String string = context3.getString(R.string.gl_fx_cmp_response);
                    StringBuilder sb2 = new StringBuilder();
                    // The response row compares the before average with now and is marked better
                    // when now is lower; 240 ms before and 210 ms now gives true.
                    linearLayout3.addView(reactionTestPanel5.buildCompareRow(string, NumberFormatter.appendTo(reactionTestPanel5.beforeAverage, " ms", sb2), iAverageSample + " ms", iAverageSample < reactionTestPanel5.beforeAverage));
                    // The misses row is better only when current misses are under a third of
                    // before (missCount*12 < beforeMisses*4). With 6 misses before, 1 now passes
                    // (12 < 24) but 2 does not (24 < 24 is false).
                    linearLayout3.addView(reactionTestPanel5.buildCompareRow(context3.getString(R.string.gl_fx_cmp_missed), String.valueOf(reactionTestPanel5.beforeMisses), String.valueOf(reactionTestPanel5.missCount), reactionTestPanel5.missCount * 12 < reactionTestPanel5.beforeMisses * 4));
                    String string2 = context3.getString(R.string.gl_fx_cmp_overlays);
                    // The overlays row shows a dash before and pendingRequest after: "0" when it
                    // is 0 or less, otherwise the formatted apps text.
                    int i2 = reactionTestPanel5.pendingRequest;
                    String str2 = "0";
                    if (i2 > 0) {
                        Object[] objArr = new Object[1];
                        objArr[0] = Integer.valueOf(i2);
                        str2 = context3.getString(R.string.gl_fx_apps_fmt, objArr);
                    }
                    linearLayout3.addView(reactionTestPanel5.buildCompareRow(string2, "—", str2, reactionTestPanel5.pendingRequest > 0));
                    // Score = round(100 − 0.25 × max(0, avg − 200)) − 8 × misses, clamped to
                    // 0..100. 280 ms with 2 misses gives 100 − 20 − 16 = 64, and 700 ms gives −25,
                    // which clamps to 0.
                    int iRound = Math.round(100.0f - (Math.max(0, iAverageSample - 200) * 0.25f)) - (reactionTestPanel5.missCount * 8);
                    int iMax = Math.max(0, Math.min(100, iRound));
                    // Cancels any running score animation, then runs a new 0-to-1 animation over 1
                    // s with a 1.5 decelerate factor; its listener gets the clamped score.
                    ValueAnimator valueAnimator3 = reactionTestPanel5.shakeAnimator;
                    if (valueAnimator3 != null) {
                        valueAnimator3.cancel();
                    }
                    reactionTestPanel5.shakeAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
                    reactionTestPanel5.shakeAnimator.setDuration(1000L);
                    reactionTestPanel5.shakeAnimator.setInterpolator(new DecelerateInterpolator(1.5f));
                    reactionTestPanel5.shakeAnimator.addUpdateListener(new ScoreUpdateListener(iMax, 0, reactionTestPanel5));
                    reactionTestPanel5.shakeAnimator.start();
                    break;
                }
                break;
            default:
                // Any action code other than 0 to 5 lands here.
                this.panel.proceed();
                break;
        }
    }
}
