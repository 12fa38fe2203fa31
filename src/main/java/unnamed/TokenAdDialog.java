/*
 * Builds a full-screen translucent dialog by hand: a dimming scrim, a bottom sheet with the
 * balance, a message row and a watch button, and a hidden loading panel with a ring, a sweep, a
 * timer and a reward label. show creates the dialog and reveal brings up the sheet. dismissIntro,
 * reached from the scrim, the back key or a cancel, slides the sheet out and then runs onHidden.
 * The watch button's listener starts a request; requestAd loads an ad through AdManager with an
 * AdCallback tagged by requestId, and finishRequest restores the sheet. Shared flags such as
 * dismissed and busy gate these steps.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.PathInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import com.selderel.optimize.R;
import com.selderel.optimize.core.ZyCore;
import com.selderel.optimize.ui.ZyBox;
import com.selderel.optimize.ui.ZyTextView;

import java.util.ArrayList;
import java.util.Locale;

/**
 * The rewarded-ad token dialog: a bottom sheet with the token balance and a watch button. Watching
 * (AdStartClickListener) swaps the sheet for a loading panel, loads a rewarded ad through
 * AdManager and shows it (AdTaskRunnable); the reward is claimed from the server (ZyCore.adClaim)
 * and the balance updated. When no ad fills, the sheet returns with the no-ad message.
 */
public final class TokenAdDialog {
    /**
     * finishRequest uses this curve when the sheet slides back up.
     */
    public static final PathInterpolator interpolator = Interpolators.SLIDE;
    /** The current request's start-thread answer, and whether that thread is running. */
    public static ValueForwarder pendingCallback;
    public static boolean startThreadRunning;

    public final Activity activity;
    public final Context context;
    public final Context themedContext;
    /**
     * Main-looper handler; dismissIntro clears all its callbacks, so steps posted here stop once
     * closing begins.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final float density;
    public final Dialog dialog;
    /** Runs when the dialog has gone (the caller refreshes what shows tokens). */
    public final Runnable onHidden;
    /** Runs after tokens were credited; may be null. */
    public final Runnable afterCredit;
    /**
     * The feature's cost as the caller passes it; the two-argument show passes the account's cap
     * instead.
     */
    public final int maxTokens;
    public final int defaultReward;

    public final View contentView;
    /** The bottom sheet, under the names the ad steps use for it. */
    public final View introView;
    public final View introShown;
    public final View overlayView;
    /** The loading panel shown while an ad loads and plays. */
    public final View adPanel;
    public final View overlay;
    public final LinearLayout contentLayout;
    public final SweepingLoadingView sweepView;
    public final ProgressRing progressRing;
    public final ZyTextView timerText;
    public final View rewardBar;
    public final TextView rewardLabel;
    /** The sheet's idle content, and its watch button. */
    public final View holding;
    public final View idleView;
    public final TextView balanceView;
    public final TextView messageView;
    public final ImageView messageIcon;
    public final View messageRow;
    public String text;

    /**
     * dismissed turns dismissIntro, refreshOverlay and finishRequest into no-ops once closing has
     * begun; busy is true whenever the watch button is disabled.
     */
    public boolean busy, loaded, rewarded, failed, cancelled, paused, dismissed, skipped, shown,
            closed, muted, sticky;
    public float offset;
    public float threshold = 1f;
    public final ArrayList<Runnable> pendingSteps = new ArrayList<>();
    public int retryCount;
    /**
     * requestAd copies requestSerial into requestId, so each AdCallback is built with the id
     * current at its load.
     */
    public int requestSerial;
    public int requestId;
    /**
     * Taken from uptimeMillis, a clock that does not count deep sleep.
     */
    public long startedAt;
    public long elapsed;
    public long durationMs;
    public int credited;
    public String adUnit = "";
    public AdCallback callback;
    public ValueForwarder activeCallback;

    public TokenAdDialog(Activity activity, int perWatch, int maxTokens, Runnable afterCredit, Runnable onHidden) {
        this.activity = activity;
        this.context = activity;
        this.themedContext = activity;
        this.density = activity.getResources().getDisplayMetrics().density;
        this.afterCredit = afterCredit;
        this.onHidden = onHidden;
        this.maxTokens = maxTokens;
        this.defaultReward = perWatch;
        // Watch button label, e.g. perWatch 5 gives "+5".
        this.text = "+" + perWatch;

        // The root stacks the scrim, the sheet and the loading panel in that order, so the panel
        // covers the sheet when it is visible.
        FrameLayout root = new FrameLayout(activity);
        View scrim = new View(activity);
        scrim.setBackgroundColor(activity.getColor(R.color.zy_scrim));
        // Starts transparent; dismissIntro fades it to 0 from whatever alpha it has reached.
        scrim.setAlpha(0f);
        // Tapping outside the sheet closes the dialog.
        scrim.setOnClickListener(v -> dismissIntro());
        root.addView(scrim, new FrameLayout.LayoutParams(-1, -1));
        contentView = scrim;

        // The sheet: balance, message line and the watch button.
        ZyBox sheet = ZyBox.create(activity, 28f, false, 1f);
        sheet.setBg(activity.getColor(R.color.zy_panel_bg));
        sheet.setBorderColor(activity.getColor(R.color.zy_white_08));
        // Clickable, so taps on the sheet are consumed and never reach the scrim behind it, which
        // would close the dialog.
        sheet.setClickable(true);
        LinearLayout sheetContent = new LinearLayout(activity);
        sheetContent.setOrientation(LinearLayout.VERTICAL);
        sheetContent.setGravity(Gravity.CENTER_HORIZONTAL);
        int pad = toPx(20f);
        sheetContent.setPadding(pad, pad, pad, pad);
        sheet.addView(sheetContent, new FrameLayout.LayoutParams(-1, -2));
        // Inset listener on the sheet content, given the 20 dp pad as its base values.
        ViewCompat.setOnApplyWindowInsetsListener(sheetContent, new WindowInsetsPadder(this, pad, pad, 0));
        holding = sheetContent;

        TextView header = text(activity, activity.getString(R.string.sh_token_balance), 12f, R.color.zy_text_dim);
        sheetContent.addView(header);
        balanceView = text(activity, "", 32f, R.color.zy_text_hi);
        sheetContent.addView(balanceView);

        LinearLayout message = new LinearLayout(activity);
        message.setOrientation(LinearLayout.HORIZONTAL);
        message.setGravity(Gravity.CENTER_VERTICAL);
        messageIcon = new ImageView(activity);
        message.addView(messageIcon, new LinearLayout.LayoutParams(toPx(18f), toPx(18f)));
        messageView = text(activity, "", 13f, R.color.zy_text);
        LinearLayout.LayoutParams mlp = new LinearLayout.LayoutParams(-2, -2);
        mlp.setMarginStart(toPx(6f));
        message.addView(messageView, mlp);
        // Stays gone until showMessage fills it, so an empty row takes no space.
        message.setVisibility(View.GONE);
        LinearLayout.LayoutParams rowLp = new LinearLayout.LayoutParams(-2, -2);
        rowLp.topMargin = toPx(8f);
        sheetContent.addView(message, rowLp);
        messageRow = message;

        ZyBox watch = ZyBox.create(activity, 18f, false, 1f);
        watch.setBg(activity.getColor(R.color.zy_accent_14));
        watch.setBorderColor(activity.getColor(R.color.zy_accent_35));
        LinearLayout watchRow = new LinearLayout(activity);
        watchRow.setOrientation(LinearLayout.HORIZONTAL);
        watchRow.setGravity(Gravity.CENTER);
        ImageView watchIcon = new ImageView(activity);
        watchIcon.setImageResource(R.drawable.ic_smart_display);
        watchIcon.setColorFilter(activity.getColor(R.color.zy_accent));
        watchRow.addView(watchIcon, new LinearLayout.LayoutParams(toPx(20f), toPx(20f)));
        TextView watchText = text(activity, text, 15f, R.color.zy_accent);
        LinearLayout.LayoutParams wlp = new LinearLayout.LayoutParams(-2, -2);
        wlp.setMarginStart(toPx(8f));
        watchRow.addView(watchText, wlp);
        watch.addView(watchRow, new FrameLayout.LayoutParams(-1, toPx(48f)));
        LinearLayout.LayoutParams watchLp = new LinearLayout.LayoutParams(-1, -2);
        watchLp.topMargin = toPx(16f);
        sheetContent.addView(watch, watchLp);
        idleView = watch;

        FrameLayout.LayoutParams sheetLp = new FrameLayout.LayoutParams(-1, -2, Gravity.BOTTOM);
        root.addView(sheet, sheetLp);
        // One view under three names; each of them moves the same sheet.
        introView = sheet;
        introShown = sheet;
        overlayView = sheet;

        // The loading panel.
        FrameLayout panel = new FrameLayout(activity);
        panel.setBackgroundColor(activity.getColor(R.color.zy_sheet));
        // Hidden until a request starts; clickable, so touches do not pass through to the sheet
        // underneath.
        panel.setVisibility(View.GONE);
        panel.setClickable(true);
        contentLayout = new LinearLayout(activity);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        contentLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        progressRing = new ProgressRing(activity);
        contentLayout.addView(progressRing, new LinearLayout.LayoutParams(toPx(56f), toPx(56f)));
        sweepView = new SweepingLoadingView(this, activity);
        contentLayout.addView(sweepView, new LinearLayout.LayoutParams(-1, toPx(40f)));
        timerText = new ZyTextView(activity);
        timerText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
        timerText.setTextColor(activity.getColor(R.color.zy_text_dim));
        timerText.setGravity(Gravity.CENTER);
        contentLayout.addView(timerText, new LinearLayout.LayoutParams(-2, -2));
        rewardLabel = text(activity, "", 13f, R.color.zy_text);
        // The reward bar and the reward label are the same view.
        rewardBar = rewardLabel;
        LinearLayout.LayoutParams rlp = new LinearLayout.LayoutParams(-2, -2);
        rlp.topMargin = toPx(8f);
        contentLayout.addView(rewardLabel, rlp);
        panel.addView(contentLayout, new FrameLayout.LayoutParams(-1, -2, Gravity.CENTER));
        root.addView(panel, new FrameLayout.LayoutParams(-1, -1));
        adPanel = panel;
        overlay = panel;

        // isFull is read once here; refreshOverlay builds a new listener after each change.
        watch.setOnClickListener(new AdStartClickListener(this, isFull()));

        dialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.setContentView(root);
        // The back key or a cancel goes through dismissIntro, so dismissed is set and onHidden
        // still runs.
        dialog.setCancelable(true);
        dialog.setOnCancelListener(d -> dismissIntro());
        Window window = dialog.getWindow();
        if (window != null) {
            // Full-screen, transparent window, so only the scrim adds the dim.
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // The balance is filled in before the dialog is shown, so the first frame already has it.
        updateBalance();
    }

    /** Opens the dialog; onHidden runs once it has gone. */
    public static TokenAdDialog show(Activity activity, Runnable onHidden) {
        // Expects adInfo to have at least one entry; its first is used as the tokens per watch.
        int[] ad = ZyCore.adInfo();
        int max = parse(ZyCore.tokenRow(), 1);
        // onHidden is passed as afterCredit as well, so it also runs after a credit.
        return show(activity, ad[0], max, 0, null, null, onHidden, onHidden);
    }

    /**
     * The out-of-tokens prompt of a feature: tokens per ad, the feature's cost and the daily ad
     * limit; afterCredit lets the caller continue once tokens came in.
     */
    public static TokenAdDialog show(Activity activity, int perWatch, int maxTokens, int maxDay,
            String action, String ready, Runnable afterCredit) {
        return show(activity, perWatch, maxTokens, maxDay, action, ready, afterCredit, null);
    }

    public static TokenAdDialog show(Activity activity, int perWatch, int maxTokens, int maxDay,
            String action, String ready, Runnable afterCredit, Runnable onHidden) {
        // Returns null instead of showing over a finishing or destroyed activity; callers must
        // handle null.
        if (activity.isFinishing() || activity.isDestroyed()) return null;
        TokenAdDialog d = new TokenAdDialog(activity, perWatch, maxTokens, afterCredit,
                onHidden != null ? onHidden : () -> { });
        // When given, the action text opens the sheet, next to the token icon.
        if (action != null) d.showMessage(R.drawable.ic_token_flat, action, null);
        d.reveal();
        return d;
    }

    public static int parse(String[] row, int index) {
        try {
            // Removes every "/" and trims, so "/ 30" gives 30; a missing index or a non-number
            // gives 0.
            return row.length > index ? Integer.parseInt(row[index].replace("/", "").trim()) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Full when the balance has reached the cap (premium accounts are never offered ads). */
    public boolean isFull() {
        String[] row = ZyCore.tokenRow();
        int cap = parse(row, 1);
        // A cap of 0, from a missing or unreadable entry, never counts as full; with cap 30, a
        // balance of 30 is full and 29 is not.
        return cap > 0 && ZyCore.balance() >= cap;
    }

    /** Shows the dialog; the sheet slides in once it has a height. */
    public void reveal() {
        dialog.show();
        // Parks the sheet a full screen height down, so it starts off-screen.
        introView.setTranslationY(activity.getResources().getDisplayMetrics().heightPixels);
        // The kind 2 step goes through post, so it runs on a later pass of the main loop rather
        // than inside show.
        introView.post(new AdTaskRunnable(this, 2));
    }

    /** Slides the sheet out and closes the dialog; onHidden then runs. */
    public void dismissIntro() {
        // Runs only once; later taps and cancels do nothing.
        if (dismissed) return;
        dismissed = true;
        // Drops every pending step on handler, so no ad step fires into a closing dialog.
        handler.removeCallbacksAndMessages(null);
        // Slides down by its own height, just enough to leave the screen from its resting place.
        float height = introView.getHeight();
        AnimUtils.animate(introView.getTranslationY(), height, 250L, 0L, Interpolators.EXIT,
                new ViewAnimator(introView, 1));
        AnimUtils.animate(contentView.getAlpha(), 0f, 250L, 0L, Interpolators.EXIT,
                new ViewAnimator(contentView, 0));
        // Waits 260 ms, just past the 250 ms animations, then dismisses only if the dialog is
        // still showing; onHidden is skipped when the activity is going away.
        introView.postDelayed(() -> {
            if (dialog.isShowing()) dialog.dismiss();
            if (!activity.isFinishing() && !activity.isDestroyed()) onHidden.run();
        }, 260L);
    }

    /** Balance and cap from the account as the app last loaded it. */
    public void updateBalance() {
        String[] row = ZyCore.tokenRow();
        // Premium needs a third entry equal to "1"; otherwise the row must hold at least two
        // entries, shown as the balance and then the cap.
        boolean premium = row.length >= 3 && "1".equals(row[2]);
        balanceView.setText(premium ? activity.getString(R.string.hm_token_unlimited)
                : row[0] + " " + row[1]);
    }

    /** The sheet's state after a change on the server: balance and whether watching is possible. */
    public void refreshOverlay() {
        if (dismissed) return;
        updateBalance();
        // Replaces the click listener so it is built with the current isFull.
        idleView.setOnClickListener(new AdStartClickListener(this, isFull()));
    }

    /** Shows a line with an icon in the sheet, then runs {@code then} (if any). */
    public void showMessage(int iconRes, String message, Runnable then) {
        messageIcon.setImageResource(iconRes);
        messageView.setText(message);
        messageRow.setVisibility(View.VISIBLE);
        // then runs on a later handler pass, after the text is set; if closing starts first,
        // dismissIntro's clearing of the handler drops it.
        if (then != null) handler.post(then);
    }

    public void setButtonsEnabled(boolean enabled) {
        idleView.setEnabled(enabled);
        idleView.setAlpha(enabled ? 1f : 0.5f);
        // busy is the inverse: disabling sets busy and dims the button to half alpha.
        busy = !enabled;
    }

    /** Starts loading an ad of the given unit for the current request. */
    public void requestAd(String key) {
        // Tags this load with the current serial, so the AdCallback built below carries this
        // request's id.
        requestId = requestSerial;
        adUnit = key;
        startedAt = SystemClock.uptimeMillis();
        AdCallback request = new AdCallback(this, requestId);
        // Only the callback's loadCallback goes to AdManager; the AdCallback object keeps the id.
        AdManager.load(activity, key, request.loadCallback);
    }

    /** Ends the current request: the loading panel goes and the sheet comes back. */
    public void finishRequest() {
        if (dismissed) return;
        // Read before the flags are reset: the no-ad message shows only when the request failed
        // without a reward.
        boolean noAd = failed && !rewarded;
        // From here on, requestId matches no id handed out by requestAd from a non-negative
        // serial.
        requestId = -1;
        loaded = false;
        sweepView.running = false;
        progressRing.visible = false;
        progressRing.spinning = false;
        adPanel.setVisibility(View.GONE);
        holding.setAlpha(1f);
        idleView.setVisibility(View.VISIBLE);
        setButtonsEnabled(true);
        // Slides the sheet back to its resting place along the slide curve.
        AnimUtils.animate(introView.getTranslationY(), 0f, 280L, 0L, interpolator,
                new ViewAnimator(introView, 1));
        if (noAd) showMessage(R.drawable.ic_smart_display, activity.getString(R.string.sh_ad_soon), null);
        // Called last, so the balance and the watch listener reflect any credit the request
        // earned.
        refreshOverlay();
    }

    /** "m:ss" for a wait in seconds, e.g. 75 gives 1:15. */
    public String formatSeconds(int seconds) {
        return String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60);
    }

    public static String formatDuration(long millis) {
        // Rounds up to whole seconds: 61001 ms gives 62 s, shown as 1:02; 60000 gives 1:00 and 0
        // gives 0:00.
        long seconds = (millis + 999L) / 1000L;
        return String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60);
    }

    public float dpToPx(float dp) {
        // Unrounded, unlike toPx.
        return dp * density;
    }

    public int toPx(float dp) {
        // Rounded to whole pixels, e.g. 20 dp at density 2.75 gives 55.
        return Math.round(dp * density);
    }

    public static TextView text(Context context, String value, float sp, int colorRes) {
        ZyTextView view = new ZyTextView(context);
        view.setText(value);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        view.setTextColor(context.getColor(colorRes));
        // Every label uses the semibold font, whatever its size or colour.
        view.setTypeface(FontLoader.load(context, R.font.chakra_petch_semibold));
        return view;
    }
}
