/*
 * Builds and runs the check-in sheet from one clock: the constructor derives the before-and-after
 * figures from levelInfo, builds the dialog views and registers with PendingDialogs, and the
 * dialog's show listener calls start. start records startTime and drives tick on every animation
 * frame through a repeating ValueAnimator whose own value is ignored. tick reads uptime since
 * startTime, slides the sheet in and fades the scrim in, and once dismissStartMs is set, at
 * displayDuration or by anything else that sets the public field, it slides and fades both out
 * from the values captured then and dismisses. The dismiss listener stops the ticker and drops the
 * registration, so the registration lasts from construction to dismissal.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.animation.PathInterpolator;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.selderel.optimize.R;

/**
 * The daily check-in dialog: a sheet (CheckInView) over a scrim that shows the bonus tokens, the
 * day streak towards the next level and the new balance. Everything is timed from startTime; the
 * sheet closes by itself after displayDuration, or on a tap on the scrim.
 */
public final class FadeOverlayDialog {
    /**
     * Aliases of shared Interpolators curves; INTERPOLATOR shapes the enter slide in tick, while
     * the exit uses Interpolators.ACCELERATE directly.
     */
    public static final PathInterpolator INTERPOLATOR = Interpolators.EMPHASIZED;
    public static final PathInterpolator decelerate = Interpolators.DECELERATE;
    public static final PathInterpolator fadeIn = Interpolators.FADE_IN;
    public static final PathInterpolator fadeOut = Interpolators.EASE_OUT;
    public static final PathInterpolator easeInOut = Interpolators.EASE_IN_OUT;
    /** The sheet slides in over this long. */
    public static final long ENTER_MS = 420L;
    /** Closing (sheet down, scrim out) takes this long. */
    public static final long EXIT_MS = 320L;

    public final Activity activity;
    public final Context context;
    public final Dialog dialog;
    public final View scrim;
    public final CheckInView sheet;
    /**
     * True when the system has animations turned off; then enter and exit jump to their end on the
     * first frame and the slots start filling at 0.
     */
    public final boolean reduceMotion;

    // The check-in's figures
    public final int bonusTokens;
    public final int newBalance;
    public final int previousBalance;
    public final int tokenCap;
    public final int dayNumber;
    public final int daysPerLevel;
    public final int currentStreak;
    public final int previousStreak;
    public final int previousLevel;
    public final int nextLevel;
    public final boolean leveledUp;

    // Timeline, in ms
    /** Uptime when shown; -1 before. */
    public long startTime = -1L;
    /** Elapsed time at which closing began; -1 while open. */
    public long dismissStartMs = -1L;
    /** Elapsed time at which the timeline stopped (closing); -1 while it runs. */
    public long frozenElapsed = -1L;
    /**
     * Elapsed ms at which tick starts closing by itself: 4200, or 5200 after a level-up.
     */
    public final long displayDuration;
    /** When the streak slots start filling. */
    public final long slotFillStart;
    /**
     * Sheet translation and alpha and scrim alpha captured on the first closing frame, so the exit
     * starts from wherever the enter had got to.
     */
    public float sheetStartY;
    public float sheetStartAlpha = 1f;
    public float scrimStartAlpha = 1f;
    /**
     * Repeating 1000 ms animator used only as a per-frame clock for tick; cancelled on close and
     * on dismiss.
     */
    public ValueAnimator ticker;

    // Colours
    public final int accentColor, secondaryAccentColor, textHighColor, textMutedColor;
    public final int coinColor, coinFillColor, levelUpTextColor, levelUpBadgeColor, levelBadgeColor;
    public final int levelGlowColor, glowBaseColor, haloColor, chipColor, handleColor;
    public final int cardFillColor, cardStrokeColor, cardStrokeGlowColor, outlineColor;
    public final int slotTrackColor, slotFillColor, slotGlowColor, progressTrackColor, progressFillColor;
    public final int iconDiscColor, iconRingColor, bonusRingColor, topEdgeColor;
    public final int backgroundTopColor, backgroundMidColor, backgroundBottomColor;

    /**
     * levelInfo is ZyCore.levelInfo(): {check-in days, level, days done in the level, days per
     * level, token cap, last bonus}; ticket is the bonus this check-in credited; balance the new
     * token balance.
     */
    public FadeOverlayDialog(Activity activity, int[] levelInfo, int ticket, int balance) {
        this.activity = activity;
        this.context = activity;
        reduceMotion = !ValueAnimator.areAnimatorsEnabled();
        // Negative tickets count as 0 and the previous balance never drops below 0; e.g. balance
        // 120 with ticket 20 gives bonus 20 and previous balance 100.
        bonusTokens = Math.max(0, ticket);
        newBalance = balance;
        previousBalance = Math.max(0, balance - bonusTokens);
        dayNumber = levelInfo[0];
        int level = levelInfo[1];
        currentStreak = levelInfo[2];
        daysPerLevel = levelInfo[3];
        tokenCap = levelInfo[4];
        // Today's check-in completed a level when the count in the new level is back at 0.
        leveledUp = currentStreak == 0 && dayNumber > 1;
        // With 7 days per level: level 3, streak 0, day 15 is a level-up, giving previous streak
        // 6, previous level 2 (never below 1), next level 3; level 2, streak 4 gives previous
        // streak 3, previous level 2, next level 3. dayNumber > 1 keeps the very first check-in,
        // also at streak 0, from counting as a level-up.
        previousStreak = leveledUp ? daysPerLevel - 1 : Math.max(0, currentStreak - 1);
        previousLevel = leveledUp ? Math.max(1, level - 1) : level;
        nextLevel = leveledUp ? level : level + 1;
        slotFillStart = reduceMotion ? 0L : 1450L;
        displayDuration = leveledUp ? 5200L : 4200L;

        accentColor = color(R.color.zy_accent);
        secondaryAccentColor = color(R.color.zy_accent_70);
        textHighColor = color(R.color.zy_text_hi);
        textMutedColor = color(R.color.zy_text_dim);
        coinColor = color(R.color.zy_gold);
        coinFillColor = color(R.color.zy_gold_12);
        levelUpTextColor = color(R.color.zy_gold);
        levelUpBadgeColor = color(R.color.zy_gold_30);
        levelBadgeColor = color(R.color.zy_accent_16);
        levelGlowColor = color(R.color.zy_gold_glow);
        glowBaseColor = color(R.color.zy_accent_0);
        haloColor = color(R.color.zy_halo);
        chipColor = color(R.color.zy_accent_10);
        handleColor = color(R.color.zy_white_08);
        cardFillColor = color(R.color.zy_accent_05);
        cardStrokeColor = color(R.color.zy_accent_18);
        cardStrokeGlowColor = color(R.color.zy_accent_40);
        outlineColor = color(R.color.zy_accent_22);
        slotTrackColor = color(R.color.zy_accent_08);
        slotFillColor = color(R.color.zy_accent);
        slotGlowColor = color(R.color.zy_glow_35);
        progressTrackColor = color(R.color.zy_accent_08);
        progressFillColor = color(R.color.zy_accent_50);
        iconDiscColor = color(R.color.zy_accent_12);
        iconRingColor = color(R.color.zy_accent_35);
        bonusRingColor = color(R.color.zy_gold_35);
        topEdgeColor = color(R.color.zy_accent_25);
        backgroundTopColor = color(R.color.zy_bg_2);
        backgroundMidColor = color(R.color.zy_bg_1);
        backgroundBottomColor = color(R.color.zy_bg_0);

        dialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
        FrameLayout root = new FrameLayout(activity);
        scrim = new View(activity);
        scrim.setBackgroundColor(color(R.color.zy_black_60));
        // A tap on the scrim goes to ClickHandler kind 2.
        scrim.setOnClickListener(new ClickHandler(this, 2));
        // The scrim fills the root (-1 is MATCH_PARENT); below, the sheet matches the width, wraps
        // its height (-2) and sits at the bottom.
        root.addView(scrim, new FrameLayout.LayoutParams(-1, -1));
        sheet = new CheckInView(this, activity);
        root.addView(sheet, new FrameLayout.LayoutParams(-1, -2, Gravity.BOTTOM));
        // The sheet keeps its content above the navigation bar.
        ViewCompat.setOnApplyWindowInsetsListener(sheet, (v, insets) -> {
            int bottom = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom;
            // Only a changed bottom inset triggers a relayout, so repeated dispatches of the same
            // value cost nothing; the insets are passed on unchanged.
            if (bottom != sheet.footerHeight) {
                sheet.footerHeight = bottom;
                sheet.requestLayout();
            }
            return insets;
        });
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            // Transparent window background at full size, so the scrim's colour is all that covers
            // the activity.
            window.setBackgroundDrawable(new ColorDrawable(0));
            window.setLayout(-1, -1);
            AbstractDecoder.prepareWindow(window);
        }
        // Timing starts only when the dialog actually shows, not at construction.
        dialog.setOnShowListener(d -> start());
        // On any dismissal, by tick or otherwise, the ticker stops so tick no longer runs, and the
        // registration made below is dropped.
        dialog.setOnDismissListener(d -> {
            if (ticker != null) ticker.cancel();
            PendingDialogs.of(activity).remove(this);
        });
        PendingDialogs.of(activity).add(this);
    }

    /**
     * Resolves a colour resource through the activity.
     */
    private int color(int res) {
        return context.getColor(res);
    }

    /** Where t (ms) is between start and start + duration, as 0 to 1. */
    public static float progress(long t, long start, long duration) {
        // A zero or negative duration acts as a step: 1 once t reaches start, else 0.
        if (duration <= 0L) return t >= start ? 1f : 0f;
        // Clamped linear fraction; e.g. t 210, start 0, duration 420 gives 0.5, and any t before
        // start gives 0.
        return Math.max(0f, Math.min(1f, (t - start) / (float) duration));
    }

    public void start() {
        // Uptime clock, so the timeline is unaffected by wall-clock changes; the scrim starts
        // invisible and fades in during the enter.
        startTime = SystemClock.uptimeMillis();
        scrim.setAlpha(0f);
        // The animated value is never read; each update only calls tick, which works from the
        // clock.
        ticker = ValueAnimator.ofFloat(0f, 1f);
        ticker.setDuration(1000L);
        ticker.setRepeatCount(ValueAnimator.INFINITE);
        ticker.addUpdateListener(a -> tick());
        ticker.start();
        // A direct first tick places the sheet and scrim before the animator's first update.
        tick();
    }

    /** One frame: enter, auto close at displayDuration, exit, then the dialog goes. */
    public void tick() {
        // Frames before start has set startTime do nothing.
        if (startTime < 0L) return;
        long elapsed = SystemClock.uptimeMillis() - startTime;
        // Closing begins at displayDuration unless it has already begun; the current positions
        // become the exit's starting point.
        if (dismissStartMs < 0L && elapsed >= displayDuration) {
            dismissStartMs = elapsed;
            sheetStartY = sheet.getTranslationY();
            sheetStartAlpha = sheet.getAlpha();
            scrimStartAlpha = scrim.getAlpha();
        }
        if (dismissStartMs >= 0L) {
            // frozenElapsed is set once, to the moment closing began.
            if (frozenElapsed < 0L) frozenElapsed = dismissStartMs;
            // The exit runs over EXIT_MS from dismissStartMs; with reduced motion it completes on
            // the first closing frame. E.g. 160 ms into the exit, out is 0.5.
            float out = reduceMotion ? 1f : progress(elapsed, dismissStartMs, EXIT_MS);
            float e = Interpolators.ACCELERATE.getInterpolation(out);
            // Slides from the captured offset to the sheet's full height, fully below its resting
            // place; e.g. start 0, height 600, eased 0.5 gives 300.
            sheet.setTranslationY(sheetStartY + (sheet.getHeight() - sheetStartY) * e);
            sheet.setAlpha(sheetStartAlpha * (1f - e));
            scrim.setAlpha(scrimStartAlpha * (1f - e));
            // When the exit completes the clock stops and the dialog is dismissed; the return
            // skips the final invalidate.
            if (out >= 1f) {
                if (ticker != null) ticker.cancel();
                if (dialog.isShowing()) dialog.dismiss();
                return;
            }
        } else {
            float in = reduceMotion ? 1f : progress(elapsed, 0L, ENTER_MS);
            float e = INTERPOLATOR.getInterpolation(in);
            // The offset goes from the full sheet height to 0; Math.max(..., 1) gives a non-zero
            // base while the height is still 0 before layout.
            sheet.setTranslationY((1f - e) * Math.max(sheet.getHeight(), 1));
            // The scrim reaches full alpha at two thirds of the enter (280 ms); e.g. in 0.5 gives
            // 0.75.
            scrim.setAlpha(Math.min(1f, in * 1.5f));
        }
        // The sheet is redrawn on every running frame.
        sheet.invalidate();
    }
}
