/*
 * Runs one of five touch-screen tests, chosen by the "test" intent extra, inside a full-screen
 * TouchTestView. It then scores the outcome, saves it to shared preferences and animates a result
 * card. onCreate sets up the window, reads the extras, wires the buttons and calls reset, which
 * clears the view's measurement fields and posts finishRunnable on the main handler. finishTest
 * runs at most once per reset. It turns the view's measurements into a score, a pass flag and
 * text, then shows the result either straight away or, for the grid test, after a delay. Lifecycle
 * methods remove finishRunnable while paused and repost it on resume until the test has finished.
 */
package com.selderel.optimize.ui.gamelab;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.Window;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.selderel.optimize.R;
import com.selderel.optimize.ui.ZyBox;

import java.util.Arrays;
import java.util.Locale;

import unnamed.AbstractDecoder;
import unnamed.AppUtils;
import unnamed.Equality;
import unnamed.FailureListener;
import unnamed.Interpolators;
import unnamed.NumberFormatter;
import unnamed.ResultRunnable;
import unnamed.ScoreAnimationListener;
import unnamed.SystemBarsController;
import unnamed.SystemBarsControllerApi35;
import unnamed.SystemBarsControllerImpl;
import unnamed.TaskDispatcher;
import unnamed.TouchTestClickListener;

public class TouchTestActivity extends AppCompatActivity {

    /**
     * TITLES and HINTS are both indexed by testIndex and have five entries each, so testIndex must
     * be 0 to 4.
     */
    public static final int[] TITLES = {R.string.gl_test_title_grid, R.string.gl_test_title_ghost,
            R.string.gl_test_title_multi, R.string.gl_test_title_samp, R.string.gl_test_title_jit};
    public static final int[] HINTS = {R.string.gl_tt_hint_grid, R.string.gl_tt_hint_ghost,
            R.string.gl_tt_hint_multi, R.string.gl_tt_hint_samp, R.string.gl_tt_hint_jit};

    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Posted from reset and onResume, and removed in onPause, finishTest and onDestroy.
     */
    public final TaskDispatcher finishRunnable = new TaskDispatcher(this, 21);

    public int testIndex;
    public int maxFingers;
    /**
     * Set by finishTest so that it returns early on a second call and so onResume stops reposting
     * finishRunnable. reset clears it.
     */
    public boolean finished;

    public TouchTestView testView;
    public TextView metricView;
    public View resultView;
    public View doneView;
    public ValueAnimator animator;

    @Override
    public final void attachBaseContext(Context base) {
        super.attachBaseContext(AbstractDecoder.wrapContext(base));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AbstractDecoder.prepareWindow(getWindow());
        setContentView(R.layout.activity_touch_test);
        Window window = getWindow();
        View decorView = getWindow().getDecorView();
        FailureListener decorHelper = new FailureListener(decorView);
        int sdk = Build.VERSION.SDK_INT;
        SystemBarsController controller;
        // Picks the bar controller by API level: one class for 35 and up, and one class with flag
        // 1 for 30 to 34 or flag 0 below 30.
        if (sdk >= 35) {
            controller = new SystemBarsControllerApi35(window, decorHelper, 1);
        } else if (sdk >= 30) {
            controller = new SystemBarsControllerImpl(window, decorHelper, 1);
        } else {
            controller = new SystemBarsControllerImpl(window, decorHelper, 0);
        }
        // full-screen test area
        controller.hide(519);
        AppUtils.applyLightStatusBar(getWindow());
        controller.applyBehavior();

        // Defaults are test 0 (grid) and 10. This maxFingers appears only in the multi-touch
        // detail text. The view keeps its own maxFingers count, which reset sets to 0.
        testIndex = getIntent().getIntExtra("test", 0);
        maxFingers = getIntent().getIntExtra("max_fingers", 10);
        testView = findViewById(R.id.tt_area);
        metricView = findViewById(R.id.tt_metric);
        resultView = findViewById(R.id.tt_result);
        doneView = findViewById(R.id.tt_done);
        testView.setListener(new FailureListener(this, 11));

        // All five buttons share one listener class, told apart by the codes 0 to 4.
        findViewById(R.id.tt_close).setOnClickListener(new TouchTestClickListener(this, 0));
        findViewById(R.id.tt_close2).setOnClickListener(new TouchTestClickListener(this, 1));
        doneView.setOnClickListener(new TouchTestClickListener(this, 2));
        findViewById(R.id.tt_retry).setOnClickListener(new TouchTestClickListener(this, 3));
        findViewById(R.id.tt_tofix).setOnClickListener(new TouchTestClickListener(this, 4));

        // Open animation: fade in + a slight zoom-in on the root view
        View root = findViewById(R.id.tt_root);
        root.setAlpha(0f);
        // Starting at 104% makes the root settle down to normal size as it fades in.
        root.setScaleX(1.04f);
        root.setScaleY(1.04f);
        root.animate().alpha(1f).setDuration(300)
                .setInterpolator(Interpolators.FADE).start();
        root.animate().scaleX(1f).scaleY(1f).setDuration(400)
                .setInterpolator(Interpolators.ENTER).start();

        reset();
    }

    /**
     * Returns both the activity and the view to a fresh test. Because it clears finished and
     * cancels the score animator, it also works after a test has finished.
     */
    public final void reset() {
        finished = false;
        if (animator != null) {
            animator.cancel();
        }
        // Cancel a stale fade and hide the result card
        resultView.animate().cancel();
        resultView.setAlpha(0f);
        resultView.setVisibility(View.GONE);
        ((TextView) findViewById(R.id.tt_title)).setText(TITLES[testIndex]);
        ((TextView) findViewById(R.id.tt_hint)).setText(HINTS[testIndex]);
        // Test 1 gets no Done button, and its metric shows seconds left instead.
        doneView.setVisibility(testIndex != 1 ? View.VISIBLE : View.GONE);
        testView.mode = testIndex;
        testView.touchLocked = false;
        testView.animating = true;
        // Every measurement field the view keeps is cleared so nothing carries over from an
        // earlier run. A deviation of -1 means no jitter has been measured yet, which finishTest
        // and updateMetric show as "—".
        Arrays.fill(testView.cellTouched, false);
        testView.cellsVisited = 0;
        testView.showFailedCells = false;
        testView.tapPoints.clear();
        testView.touchDown = false;
        testView.activePointers.clear();
        testView.maxFingers = 0;
        testView.samplePoints.clear();
        testView.trailTimes.clear();
        testView.peakTouchRate = 0;
        testView.touchRate = 0;
        testView.deviation = -1f;
        testView.startTime = SystemClock.uptimeMillis();
        testView.postInvalidateOnAnimation();
        updateMetric();
        // Removing before posting keeps at most one pending copy of finishRunnable.
        handler.removeCallbacks(finishRunnable);
        handler.post(finishRunnable);
    }

    public final void finishWithCode(int code) {
        // Exits with a fade-out and no enter animation for the screen underneath.
        setResult(code);
        finish();
        overridePendingTransition(0, android.R.anim.fade_out);
    }

    public final void finishTest() {
        if (finished) {
            return;
        }
        finished = true;
        handler.removeCallbacks(finishRunnable);
        testView.touchLocked = true;
        // Only the grid mode reveals the cells that were never touched.
        if (testView.mode == 0) {
            testView.showFailedCells = true;
        }
        testView.activePointers.clear();
        testView.invalidate();
        String valueText;
        String detail;
        int measured;
        int score;
        boolean ok;
        switch (testIndex) {
            // Coverage is the share of cells visited, in percent. With 50 cells and 49 visited,
            // cover is 98, missed is 1, and the test passes.
            case 0 -> {
                int cover = Math.round(testView.cellsVisited * 100f / testView.cellTouched.length);
                int missed = testView.cellTouched.length - testView.cellsVisited;
                measured = cover;
                ok = cover >= 98;
                valueText = cover + "%";
                detail = ok ? getString(R.string.gl_tt_grid_ok)
                        : getString(R.string.gl_tt_grid_bad_fmt, missed);
                score = cover;
            }
            // Each stray tap costs 25 points, so four or more give 0. The test passes only with no
            // taps at all.
            case 1 -> {
                measured = testView.tapPoints.size();
                score = Math.max(0, 100 - measured * 25);
                ok = measured == 0;
                valueText = getString(R.string.gl_tt_ghost_count_fmt, measured);
                detail = measured > 0 ? getString(R.string.gl_tt_ghost_bad_fmt, measured)
                        : getString(R.string.gl_tt_ghost_ok);
            }
            // Score is 10 per finger, capped at 100, and the test passes from 5 fingers. Five
            // fingers therefore pass with a score of only 50.
            case 2 -> {
                final int detected = testView.maxFingers;
                measured = detected;
                score = Math.min(100, detected * 10);
                ok = detected >= 5;
                valueText = getString(R.string.gl_tt_fingers_fmt, detected);
                detail = getString(R.string.gl_tt_multi_detail_fmt, detected, maxFingers);
            }
            // Uses the larger of the peak and the latest rate, with 240 Hz as a score of 100. A
            // rate of 120 Hz scores 50 and passes, since it is at least 100.
            case 3 -> {
                final int achieved = Math.max(testView.peakTouchRate, testView.touchRate);
                measured = achieved;
                score = Math.min(100, Math.round(achieved / 240f * 100f));
                ok = achieved >= 100;
                valueText = achieved + " Hz";
                detail = getString(R.string.gl_tt_samp_detail_fmt, achieved);
            }
            // A negative deviation means nothing was measured, which gives score 0 and a fail.
            // Otherwise each pixel of jitter costs 3 points: 2.5px scores 93 and is stored as 25,
            // and 8px scores 76 and still passes.
            default -> {
                final float jitter = testView.deviation;
                if (jitter < 0f) {
                    detail = getString(R.string.gl_tt_jit_none);
                    valueText = "—";
                    measured = -1;
                    score = 0;
                    ok = false;
                } else {
                    score = Math.max(0, Math.round(100f - 3f * jitter));
                    ok = jitter <= 8f;
                    valueText = String.format(Locale.US, "%.1f px", jitter);
                    measured = Math.round(10f * jitter); // 0.1px precision stored as an integer
                    detail = getString(R.string.gl_tt_jit_detail_fmt,
                            String.format(Locale.US, "%.1f", jitter));
                }
            }
        }
        // Each test saves five values under its own key prefix plus a suffix.
        String keyPrefix = Equality.TEST_KEYS[testIndex];
        // Whether the device was charging when the result was taken
        boolean charging;
        // With a null receiver this returns the current sticky battery intent without registering
        // anything. A nonzero "plugged" value means a power source is attached.
        Intent battery = registerReceiver(null,
                new IntentFilter("android.intent.action.BATTERY_CHANGED"));
        charging = battery != null
                && battery.getIntExtra("plugged", 0) != 0;
        // apply writes to disk in the background, so the values may not be on disk yet when the
        // activity finishes.
        getSharedPreferences("selderel_touch_test", Context.MODE_PRIVATE).edit()
                .putBoolean(keyPrefix + "_has", true)
                .putBoolean(keyPrefix + "_ok", ok)
                .putString(keyPrefix + "_v", valueText)
                .putInt(keyPrefix + "_n", measured)
                .putBoolean(keyPrefix + "_chg", charging)
                .apply();
        // Only the grid test waits, 700 ms, while the failed cells are shown. Other tests show the
        // result at once.
        if (testIndex == 0) {
            // Grid result appears after a short delay
            handler.postDelayed(new ResultRunnable(score, 2, this, detail, ok), 700);
        } else {
            showResult(score, detail, ok);
        }
    }

    /**
     * Keeps the live readout up to date. Test 2 shows the fingers down right now, not the maximum
     * seen.
     */
    public final void updateMetric() {
        String s;
        switch (testIndex) {
            case 0 -> s = Math.round(testView.cellsVisited * 100f / testView.cellTouched.length) + "%";
            case 1 -> s = getString(R.string.gl_tt_seconds_fmt, testView.secondsLeft());
            case 2 -> s = getString(R.string.gl_tt_fingers_fmt, testView.activePointers.size());
            case 3 -> {
                String rate = NumberFormatter.concat(testView.touchRate, " Hz", new StringBuilder());
                s = rate;
            }
            default -> {
                float jitter = testView.deviation;
                if (jitter < 0f) {
                    s = "— px";
                } else {
                    s = String.format(Locale.US, "%.1f px", jitter);
                }
            }
        }
        // setText is skipped when the text is unchanged, which avoids needless text layout on each
        // update.
        if (!s.contentEquals(metricView.getText())) {
            metricView.setText(s);
        }
    }

    public final void showResult(int score, String detail, boolean ok) {
        // Does nothing once the activity is finishing, so a result that arrives after closing is
        // dropped.
        if (isFinishing()) {
            return;
        }
        // A single pass flag drives the status colour, the pill's background and border, its icon
        // and its text.
        int statusColor = getColor(ok ?
                R.color.zy_pf_green
                : R.color.zy_pf_hot);
        ZyBox pill = findViewById(R.id.tt_pill);
        pill.setBg(getColor(ok ?
                R.color.zy_gl_green_10
                : R.color.zy_gl_red_10));
        pill.setBorderColor(getColor(ok ?
                R.color.zy_gl_green_40
                : R.color.zy_gl_red_45));
        ImageView pillIcon = findViewById(R.id.tt_pill_icon);
        pillIcon.setImageResource(ok ?
                R.drawable.ic_check_circle
                : R.drawable.ic_error);
        pillIcon.setColorFilter(statusColor);
        TextView pillTxt = findViewById(R.id.tt_pill_text);
        pillTxt.setText(ok ?
                R.string.gl_state_normal
                : R.string.gl_state_problem);
        pillTxt.setTextColor(statusColor);
        ((TextView) findViewById(R.id.tt_detail)).setText(detail);

        // Appear: card fade + ring scale-up + score count
        resultView.setVisibility(View.VISIBLE);
        resultView.animate().alpha(1f).setDuration(350)
                .setInterpolator(Interpolators.FADE).start();
        View ringBox = findViewById(R.id.tt_ring_box);
        ringBox.setScaleX(0.8f);
        ringBox.setScaleY(0.8f);
        ringBox.animate().scaleX(1f).scaleY(1f).setDuration(500)
                .setInterpolator(Interpolators.POP).start();
        ScoreRingView ring = findViewById(R.id.tt_ring);
        TextView scoreView = findViewById(R.id.tt_score);
        // The ring and score start from 0, and any earlier animator is cancelled so that only one
        // of them updates the ring.
        ring.setProgress(statusColor, 0f);
        scoreView.setText("0");
        if (animator != null) {
            animator.cancel();
        }
        // Runs from 0 to 1 over one second, decelerating. The listener gets the ring, final score,
        // colour and score text.
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(1000);
        animator.setInterpolator(new DecelerateInterpolator(1.5f));
        animator.addUpdateListener(new ScoreAnimationListener(ring, score, statusColor, scoreView));
        animator.start();
    }

    @Override
    @SuppressWarnings("deprecation")
    public final void onBackPressed() {
        // Back closes the screen with RESULT_CANCELED and the same fade-out as the buttons.
        finishWithCode(RESULT_CANCELED);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Stops a pending finishRunnable from running while the screen is not in the foreground.
        handler.removeCallbacks(finishRunnable);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // It is reposted only while the test is still running. Removing it first keeps a single
        // copy.
        if (!finished) {
            handler.removeCallbacks(finishRunnable);
            handler.post(finishRunnable);
        }
    }

    @Override
    public final void onDestroy() {
        // Passing null clears every pending callback, including a delayed grid result, before the
        // animator is cancelled and the view's animating flag is cleared.
        handler.removeCallbacksAndMessages(null);
        if (animator != null) {
            animator.cancel();
        }
        testView.animating = false;
        super.onDestroy();
    }
}
