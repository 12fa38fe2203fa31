/*
 * Builds a full-screen translucent dialog in code: a medal, a column of plan rows and a gold buy
 * button, with a close button in the corner. show() builds it, shows it and starts a
 * BillingManager connection that reports through a BillingCallback holding the shared
 * PremiumSuccessPresenter. Once prices holds ProductInfo entries, updatePriceLabels and
 * updateCtaState repaint the rows and the button. A row tap sets selectedId; the button calls
 * buy(), which sets processing and runs a MultiTask purchase. The flags processing,
 * selectionChanged, initialized and closing are the state shared with the presenter and the
 * dismiss listener.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.PathInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import com.selderel.optimize.R;
import com.selderel.optimize.core.ZyCore;
import com.selderel.optimize.ui.ZyBox;

import java.util.Collections;
import java.util.Map;

/**
 * The premium offer: the subscriptions the store sells with their prices, and a button that buys
 * the chosen one through Play Billing. The server verifies a purchase; only then does the success
 * screen (PremiumSuccessPresenter) show. Without a store connection there are no prices and
 * nothing can be bought.
 */
public final class PremiumDialog {
    /**
     * Aliases of the Interpolators curves; they hold the same PathInterpolator instances.
     */
    public static final PathInterpolator ENTER_INTERPOLATOR = Interpolators.EMPHASIZED;
    public static final PathInterpolator decelerateInterpolator = Interpolators.DECELERATE;
    public static final PathInterpolator easeOutInterpolator = Interpolators.EASE_OUT;
    public static final PathInterpolator easeInInterpolator = Interpolators.ACCELERATE;

    public final Activity activity;
    public final Context context;
    /**
     * The display density that dp() multiplies by. For example, at 2.75 a 16dp size becomes 44px.
     */
    public final float density;
    /**
     * True when the system animator duration scale is zero. close() then fades in 120 ms instead
     * of 200 ms.
     */
    public final boolean reduceMotion;
    public final Dialog dialog;
    public final FrameLayout root;
    public final LinearLayout contentColumn;
    public final LinearLayout plansColumn;
    public final View closeButton;
    public final ZyBox ctaBox;
    public final TextView ctaText;
    /**
     * Built early in the constructor because the insets listener set later, the close fade and the
     * billing callbacks all hand over this one instance.
     */
    public final PremiumSuccessPresenter presenter;
    /** Run when the dialog closes after a purchase went through. */
    public Runnable onDismiss;

    // The success screen, built on first use by PremiumSuccessPresenter
    public FrameLayout frame;
    public ZyBox glowBox, goldBox, ringBox;
    public LinearLayout benefitsRow;
    public final View[] sparkViews = new View[8];

    /** Height of the light edge at the bottom of the gold gradients, in px. */
    public float borderOffset;
    /**
     * Pixels that showToast adds before its own 12dp top margin; it starts at 0.
     */
    public int toastTopOffset;
    /** Set once the dialog is closed: late store answers are dropped. */
    public boolean initialized;
    /** A purchase is being made or verified. */
    public boolean processing;
    /** A purchase went through. */
    public boolean selectionChanged;
    /**
     * Set by the first close() call, so repeated taps start only one fade-out.
     */
    public boolean closing;
    /** Product id to ProductInfo, from the store; empty until (or unless) it answers. */
    public Map prices = Collections.emptyMap();
    /**
     * Product id of the chosen row. It is null until a priced plan exists; updatePriceLabels then
     * sets it to the first priced id.
     */
    public String selectedId;
    /**
     * The toast now on screen. A new toast uses it to replace the old one, and a delayed removal
     * uses it to tell whether its toast is still current.
     */
    public View toastView;

    public PremiumDialog(Activity activity, Runnable onDismiss) {
        this.activity = activity;
        this.context = activity;
        this.onDismiss = onDismiss;
        density = activity.getResources().getDisplayMetrics().density;
        reduceMotion = !android.animation.ValueAnimator.areAnimatorsEnabled();
        // Stored negative, and dp() rounds before the sign changes. At density 2.75,
        // 1.5*2.75=4.125 rounds to 4, so the value is -4px.
        borderOffset = -dp(1.5f);
        presenter = new PremiumSuccessPresenter(this, 0);
        dialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
        root = new FrameLayout(activity);
        root.setBackground(new GlowBackgroundDrawable(activity.getColor(R.color.zy_bg_2),
                activity.getColor(R.color.zy_bg_0), 0, activity.getColor(R.color.zy_pm_gold_16), 0.5f, 0.2f));
        contentColumn = new LinearLayout(activity);
        contentColumn.setOrientation(LinearLayout.VERTICAL);
        contentColumn.setGravity(Gravity.CENTER_HORIZONTAL);
        // -1 is MATCH_PARENT and -2 is WRAP_CONTENT throughout this class.
        root.addView(contentColumn, new FrameLayout.LayoutParams(-1, -1));
        // The medal's glow has a 40dp blur and sits 8dp below; its 34dp icon sits inside an 88dp
        // square.
        ZyBox medal = createMedal(40f, 8f, 34f, R.color.zy_pm_glow_35);
        contentColumn.addView(medal, new LinearLayout.LayoutParams(dp(88f), dp(88f)));
        plansColumn = new LinearLayout(activity);
        plansColumn.setOrientation(LinearLayout.VERTICAL);
        // The plan rows go here; updatePriceLabels rebuilds this column from prices on every call.
        contentColumn.addView(plansColumn, createTopSpacedParams(-1, -2, 24));
        ctaBox = ZyBox.create(activity, 0f, true, 0f);
        ctaBox.addView(createCtaGradient(), new FrameLayout.LayoutParams(-1, -1));
        ctaText = createText("", 16f, mediumTypeface(), R.color.zy_ov_gold_ink);
        ctaBox.addView(ctaText, new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
        attachPressEffect(ctaBox, 0.97f);
        ctaBox.setOnClickListener(new ClickListener(this, 1));
        // The height is passed as dp(54) because createTopSpacedParams takes width and height in
        // px. Only the 24 top margin is converted there.
        contentColumn.addView(ctaBox, createTopSpacedParams(-1, dp(54f), 24));
        ImageView close = new ImageView(activity);
        close.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        close.setColorFilter(activity.getColor(R.color.zy_text_dim));
        close.setPadding(dp(8f), dp(8f), dp(8f), dp(8f));
        close.setOnClickListener(new ClickListener(this, 0));
        closeButton = close;
        root.addView(close, new FrameLayout.LayoutParams(dp(40f), dp(40f), Gravity.TOP | Gravity.END));
        ViewCompat.setOnApplyWindowInsetsListener(root, presenter);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            // The transparent window background and match-parent size let the root's own glow
            // background fill the screen edge to edge.
            window.setBackgroundDrawable(new ColorDrawable(0));
            window.setLayout(-1, -1);
            AbstractDecoder.prepareWindow(window);
        }
        // Runs on any dismiss, whether from close() or the back key. It marks the dialog closed so
        // buy() does nothing from then on. It calls onDismiss only when a completed purchase has
        // set selectionChanged.
        dialog.setOnDismissListener(d -> {
            initialized = true;
            if (selectionChanged && onDismiss != null) onDismiss.run();
        });
        // prices is still empty here, so this leaves no plan rows. The button is disabled at 0.4
        // alpha with an empty label.
        updatePriceLabels();
        updateCtaState();
    }

    /** Opens the dialog and asks the store for the prices. */
    public static PremiumDialog show(Activity activity, Runnable onDismiss) {
        PremiumDialog d = new PremiumDialog(activity, onDismiss);
        // The dialog is shown before the store is contacted. It is therefore visible with no
        // prices until the store answers, and stays that way if it never does.
        d.dialog.show();
        BillingManager mgr = BillingManager.get(activity);
        mgr.startConnection(new BillingCallback(mgr, d.presenter, 1));
        return d;
    }

    public static Typeface mediumTypeface() {
        return Typeface.create("sans-serif-medium", Typeface.NORMAL);
    }

    /**
     * Rounds to the nearest px. For example, 1.5dp gives 3 at density 2.0 and 4 at density 2.75.
     */
    public final int dp(float v) {
        return Math.round(v * density);
    }

    /** One row per product the store priced, in the app's product order; a tap chooses it. */
    public final void updatePriceLabels() {
        // Rebuilds every row from scratch, so it can be called after each price update or tap
        // without leaving stale rows.
        plansColumn.removeAllViews();
        // Drops a selection whose product is no longer priced, so the first priced product becomes
        // the default below.
        if (selectedId != null && !prices.containsKey(selectedId)) selectedId = null;
        // Walks BillingManager.productIds rather than the map, so the row order is fixed. Ids with
        // no ProductInfo value in prices get no row.
        for (String id : BillingManager.productIds) {
            Object info = prices.get(id);
            if (!(info instanceof ProductInfo)) continue;
            ProductInfo p = (ProductInfo) info;
            // The first priced product is chosen when nothing is. For example, with productIds [a,
            // b] and only b priced, b is selected.
            if (selectedId == null) selectedId = id;
            boolean chosen = id.equals(selectedId);
            ZyBox row = ZyBox.create(context, 14f, false, 1f);
            row.setBorderColor(context.getColor(chosen ? R.color.zy_gold : R.color.zy_white_08));
            LinearLayout line = new LinearLayout(context);
            line.setGravity(Gravity.CENTER_VERTICAL);
            line.setPadding(dp(16f), dp(14f), dp(16f), dp(14f));
            line.addView(createText(p.details.getName(), 15f, mediumTypeface(), R.color.zy_text_hi),
                    new LinearLayout.LayoutParams(0, -2, 1f));
            line.addView(createText(p.formattedPrice, 15f, mediumTypeface(), R.color.zy_gold));
            row.addView(line, new FrameLayout.LayoutParams(-1, -2));
            // Each lambda captures its own row's id. Tapping any row re-runs both repaint methods,
            // which rebuild all rows with the new border colors.
            row.setOnClickListener(v -> {
                selectedId = id;
                updatePriceLabels();
                updateCtaState();
            });
            // The first row gets no top margin; each later row gets 10dp.
            plansColumn.addView(row, createTopSpacedParams(-1, -2, plansColumn.getChildCount() == 0 ? 0 : 10));
        }
    }

    /** The button buys only a priced plan, while nothing is in progress, for a user without premium. */
    public final void updateCtaState() {
        ProductInfo p = selected();
        // ZyCore.premium() is checked on every refresh. A user who already has premium sees a
        // disabled button even when prices are loaded.
        boolean enabled = p != null && !processing && !ZyCore.premium();
        // The label is the chosen plan's price, and it is empty when nothing is priced.
        ctaText.setText(p != null ? p.formattedPrice : "");
        ctaBox.setEnabled(enabled);
        ctaBox.setAlpha(enabled ? 1f : 0.4f);
    }

    /**
     * Looks the chosen id up in prices each time. It returns null when no id is chosen or the
     * entry is not a ProductInfo.
     */
    public final ProductInfo selected() {
        Object info = selectedId == null ? null : prices.get(selectedId);
        return info instanceof ProductInfo ? (ProductInfo) info : null;
    }

    public final void buy() {
        ProductInfo p = selected();
        // Ignores a tap when no priced plan is chosen, while a purchase is in progress, or after
        // the dialog was dismissed.
        if (p == null || processing || initialized) return;
        // Set before the purchase starts. A second tap then returns above, and updateCtaState
        // disables the button.
        processing = true;
        updateCtaState();
        BillingManager mgr = BillingManager.get(activity);
        // Runs the "subs" purchase for the chosen ProductInfo and hands it the presenter.
        // processing is not cleared in this method.
        new MultiTask(mgr, presenter, "subs", activity, p, 1).run();
    }

    /** Fades the dialog out and closes it. */
    public final void close() {
        if (closing) return;
        closing = true;
        // Fades from the current alpha rather than from 1, so a half-faded root does not jump
        // back. The presenter is passed in as the animation's receiver.
        AnimUtils.animate(root.getAlpha(), 0f, reduceMotion ? 120L : 200L, 0L, Interpolators.STANDARD, presenter);
    }

    public final TextView createText(String text, float sp, Typeface typeface, int colorRes) {
        TextView tv = new TextView(context);
        tv.setText(text);
        // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so text sizes follow the user's font scale.
        tv.setTextSize(2, sp);
        if (typeface != null) tv.setTypeface(typeface);
        tv.setTextColor(context.getColor(colorRes));
        return tv;
    }

    /** Width and height in px or layout constants; only the top margin is in dp. */
    public final LinearLayout.LayoutParams createTopSpacedParams(int width, int height, int topDp) {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, height);
        lp.topMargin = dp(topDp);
        return lp;
    }

    /** The gold pill behind a button, with a light lower edge. */
    public final View createCtaGradient() {
        // Both the buy button and the medal use this view, so changing it changes both.
        return new GradientBorderView(this, 90f,
                new int[]{context.getColor(R.color.zy_gold), context.getColor(R.color.zy_gold_fill)},
                null, context.getColor(R.color.zy_gold_glow));
    }

    /** A round gold medal with the premium mark (iconDp) and a glow of blurDp, offsetDp below it. */
    public final ZyBox createMedal(float blurDp, float offsetDp, float iconDp, int glowColorRes) {
        ZyBox box = ZyBox.create(context, 0f, true, 0f);
        box.setShadowsA(new ShadowSpec(dp(offsetDp), dp(blurDp), 0f, context.getColor(glowColorRes)));
        box.addView(createCtaGradient(), new FrameLayout.LayoutParams(-1, -1));
        ImageView icon = new ImageView(context);
        icon.setImageResource(R.drawable.ic_workspace_premium);
        icon.setColorFilter(context.getColor(R.color.zy_ov_gold_ink));
        box.addView(icon, new FrameLayout.LayoutParams(dp(iconDp), dp(iconDp), Gravity.CENTER));
        return box;
    }

    /** The view shrinks to scale while pressed; the touch still reaches its click listener. */
    public final void attachPressEffect(View view, float scale) {
        view.setOnTouchListener((v, e) -> {
            int a = e.getActionMasked();
            if (a == MotionEvent.ACTION_DOWN) {
                // A press shrinks the view in 120 ms. Release or cancel restores it in 200 ms, so
                // a drag that ends the gesture still brings the size back.
                v.animate().scaleX(scale).scaleY(scale).setDuration(120L).start();
            } else if (a == MotionEvent.ACTION_UP || a == MotionEvent.ACTION_CANCEL) {
                v.animate().scaleX(1f).scaleY(1f).setDuration(200L).start();
            }
            return false;
        });
    }

    /** A short note at the top: an icon in colorRes and a text, for durationMs. */
    public final void showToast(int iconRes, int colorRes, int textRes, long durationMs) {
        // Only one toast shows at a time. The previous one is removed at once, and its pending
        // removal later finds toastView changed and leaves the field alone.
        if (toastView != null) root.removeView(toastView);
        LinearLayout pill = new LinearLayout(context);
        pill.setGravity(Gravity.CENTER_VERTICAL);
        pill.setPadding(dp(14f), dp(10f), dp(16f), dp(10f));
        android.graphics.drawable.GradientDrawable bg = new android.graphics.drawable.GradientDrawable();
        bg.setColor(context.getColor(R.color.zy_bg_2));
        bg.setCornerRadius(dp(20f));
        pill.setBackground(bg);
        ImageView icon = new ImageView(context);
        icon.setImageResource(iconRes);
        icon.setColorFilter(context.getColor(colorRes));
        pill.addView(icon, new LinearLayout.LayoutParams(dp(18f), dp(18f)));
        TextView text = createText(context.getString(textRes), 13.5f, null, R.color.zy_text_hi);
        LinearLayout.LayoutParams tlp = new LinearLayout.LayoutParams(-2, -2);
        tlp.setMarginStart(dp(8f));
        pill.addView(text, tlp);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        // Placed at the top centre of the root, 12dp below toastTopOffset.
        lp.topMargin = toastTopOffset + dp(12f);
        root.addView(pill, lp);
        toastView = pill;
        pill.postDelayed(() -> {
            // Clears the field only if no newer toast has replaced this one. Removing a pill that
            // is no longer a child of root does nothing.
            if (toastView == pill) toastView = null;
            root.removeView(pill);
        }, durationMs);
    }
}
