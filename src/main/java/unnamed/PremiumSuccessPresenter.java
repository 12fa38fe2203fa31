/*
 * Drives the premium dialog's reaction to a purchase outcome and keeps its layout clear of system
 * bars, sharing all state through the host dialog. onStep receives the outcome code. Code 1 builds
 * a full-screen success overlay the first time and plays its entrance animations, while other
 * codes show a toast. onProgress is the per-frame sink for animations, and mode chooses whether it
 * fades the root, scales the medal or scales the glow. onStep creates instances with modes 1 and 2
 * to drive the medal and glow. onApplyWindowInsets pads the content, close button and overlay by
 * the bar insets.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.selderel.optimize.R;
import com.selderel.optimize.ui.ZyBox;

public final class PremiumSuccessPresenter implements AnimationCallback, InsetsListener, ProgressListener {
    /**
     * Selects what onProgress updates: 0 the root alpha, 1 the gold medal scale, anything else the
     * glow scale.
     */
    public final int mode;
    public final PremiumDialog host;

    public PremiumSuccessPresenter(PremiumDialog host, int mode) {
        this.mode = mode;
        this.host = host;
    }

    @Override
    public void onStep(int phase) {
        PremiumDialog host = this.host;
        // This is cleared first for every outcome, so the dialog leaves its processing state even
        // when nothing else follows.
        host.processing = false;
        if (phase == 1) {
            host.selectionChanged = true;

            // Once the host is initialized, a success only runs onDismiss if it is set, and no
            // overlay is shown.
            if (host.initialized) {
                if (host.onDismiss != null)
                    host.onDismiss.run();
            } else {
                host.updateCtaState();
                // A dialog that is already closing gets no overlay or animation.
                if (!host.closing) {

                    float d = host.density;
                    boolean r = host.reduceMotion;
                    View[] ps = host.sparkViews;
                    ViewGroup root = host.root;
                    Context ctx = host.activity;
                    // The overlay is built only once and kept in host.frame. Later successes reuse
                    // it and only replay the animations.
                    if (host.frame == null) {
                        host.frame = new FrameLayout(ctx);
                        host.frame.setBackground(new GlowBackgroundDrawable(null, null, ctx.getColor(R.color.zy_pm_ok_bg), ctx.getColor(R.color.zy_pm_gold_16), 0.4f, 0.45f));
                        host.frame.setClickable(true);
                        host.frame.setClipChildren(false);
                        WindowInsetsCompat insets = ViewCompat.getRootWindowInsets(root);
                        if (insets != null) {
                            Insets bars = insets.getInsets(519);
                            // The overlay is padded by the bar insets when it is built, and
                            // onApplyWindowInsets updates that padding on later inset changes.
                            host.frame.setPadding(bars.left, bars.top, bars.right, bars.bottom);
                        }
                        LinearLayout content = new LinearLayout(ctx);
                        // Orientation 1 is vertical and gravity 17 centers the children. The -1
                        // and -2 sizes below mean match parent and wrap content.
                        content.setOrientation(1);
                        content.setGravity(17);
                        content.setClipChildren(false);
                        content.setPadding(host.dp(32.0f), 0, host.dp(32.0f), 0);
                        host.frame.addView(content, new FrameLayout.LayoutParams(-1, -1));
                        FrameLayout mark = new FrameLayout(ctx);
                        mark.setClipChildren(false);
                        host.glowBox = ZyBox.create(ctx, 0.0f, true, 2.0f);
                        host.glowBox.setBorderColor(ctx.getColor(R.color.zy_gold));
                        mark.addView(host.glowBox, new FrameLayout.LayoutParams(host.dp(124.0f), host.dp(124.0f), 17));
                        // One small square rotated 45 degrees is made for each slot in sparkViews.
                        // Colors alternate by index parity, and every square starts at alpha 0.
                        for (int i = 0; i < ps.length; i++) {
                            View p = new View(ctx);
                            p.setBackgroundColor(ctx.getColor(i % 2 == 1 ? R.color.zy_pm_spark : R.color.zy_gold_fill));
                            p.setRotation(45.0f);
                            p.setAlpha(0.0f);
                            ps[i] = p;
                            mark.addView(p, new FrameLayout.LayoutParams(host.dp(8.0f), host.dp(8.0f), 17));
                        }
                        host.goldBox = host.createMedal(56.0f, 12.0f, 40.0f, R.color.zy_pm_glow_50);
                        mark.addView(host.goldBox, new FrameLayout.LayoutParams(host.dp(108.0f), host.dp(108.0f), 17));
                        content.addView(mark, new LinearLayout.LayoutParams(host.dp(200.0f), host.dp(200.0f)));
                        host.benefitsRow = new LinearLayout(ctx);
                        host.benefitsRow.setOrientation(1);
                        host.benefitsRow.setGravity(1);
                        host.benefitsRow.addView(
                                host.createText(ctx.getString(R.string.pm_success_title), 28.0f, FontLoader.load(ctx, R.font.oxanium_bold), R.color.zy_gold));
                        TextView sub = host.createText(ctx.getString(R.string.pm_success_sub), 14.5f, Typeface.DEFAULT, R.color.zy_pm_sub);
                        sub.setGravity(17);
                        sub.setLineSpacing(0.0f, 1.45f);
                        host.benefitsRow.addView(sub, host.createTopSpacedParams(-2, -2, 8));
                        content.addView(host.benefitsRow, host.createTopSpacedParams(-1, -2, 26));
                        host.ringBox = ZyBox.create(ctx, 0.0f, true, 0.0f);
                        host.ringBox.setShadowsA(new ShadowSpec[]{
                                new ShadowSpec(host.dp(10.0f), host.dp(28.0f), 0.0f, ctx.getColor(R.color.zy_pm_glow_35))});
                        host.ringBox.addView(host.createCtaGradient(), new FrameLayout.LayoutParams(-1, -1));
                        host.ringBox.addView(host.createText(ctx.getString(R.string.pm_success_btn), 16.0f, PremiumDialog.mediumTypeface(), R.color.zy_ov_gold_ink),
                                new FrameLayout.LayoutParams(-2, -2, 17));
                        host.attachPressEffect(host.ringBox, 0.97f);
                        host.ringBox.setOnClickListener(new ClickListener(host, 2));
                        content.addView(host.ringBox, host.createTopSpacedParams(host.dp(220.0f), host.dp(54.0f), 26));
                        // Inserting the overlay right after the close button draws it above that
                        // button, while any later children stay on top.
                        root.addView(host.frame, root.indexOfChild(host.closeButton) + 1, new FrameLayout.LayoutParams(-1, -1));
                    }
                    // Visibility 0 is VISIBLE. The frame then fades in from alpha 0 over 240 ms,
                    // or over 200 ms with reduced motion.
                    host.frame.setVisibility(0);
                    host.frame.setAlpha(0.0f);
                    AnimUtils.animate(0.0f, 1.0f, r ? 200L : 240L, 0L, Interpolators.STANDARD, new MultiTargetListener(host.frame, 21));
                    // With reduced motion the glow and sparks are hidden (8 is GONE). The text and
                    // button just fade in over 200 ms with no delay, skipping all scaling and
                    // movement.
                    if (r) {
                        host.glowBox.setVisibility(8);
                        for (View p2 : ps)
                            p2.setVisibility(8);
                        host.benefitsRow.setAlpha(0.0f);
                        host.ringBox.setAlpha(0.0f);
                        AnimUtils.animate(0.0f, 1.0f, 200L, 0L, Interpolators.STANDARD, new ViewFloatSetter(host.benefitsRow, 0));
                        AnimUtils.animate(0.0f, 1.0f, 200L, 0L, Interpolators.STANDARD, new ColorTintListener(host.ringBox, 4));
                        return;
                    }
                    host.goldBox.setScaleX(0.5f);
                    host.goldBox.setScaleY(0.5f);
                    host.goldBox.setAlpha(0.0f);
                    // The medal scales from 0.5 to 1 over 520 ms after a 60 ms delay, through a
                    // mode 1 presenter whose onProgress sets its scale.
                    AnimUtils.animate(0.5f, 1.0f, 520L, 60L, Interpolators.EMPHASIZED, new PremiumSuccessPresenter(host, 1));
                    AnimUtils.animate(0.0f, 1.0f, 200L, 60L, Interpolators.STANDARD, new ColorTintListener(host.goldBox, 4));
                    host.glowBox.setScaleX(0.7f);
                    host.glowBox.setScaleY(0.7f);
                    host.glowBox.setAlpha(0.9f);
                    // A mode 2 presenter grows the glow from 0.7 to 1.9 over 900 ms, while a
                    // parallel animation runs from 0.9 down to 0.
                    AnimUtils.animate(0.7f, 1.9f, 900L, 60L, PremiumDialog.decelerateInterpolator, new PremiumSuccessPresenter(host, 2));
                    AnimUtils.animate(0.9f, 0.0f, 900L, 60L, PremiumDialog.easeOutInterpolator, new ColorTintListener(host.glowBox, 4));
                    // Sparks fly outward from the center 92 dp each, in 45 degree steps starting
                    // at 22.5 degrees. At density 3, spark 0 ends near tx 255 px and ty 106 px,
                    // since cos 22.5° ≈ 0.924 and sin ≈ 0.383.
                    for (int i = 0; i < ps.length; i++) {
                        View p3 = ps[i];
                        double rad = Math.toRadians(22.5d + (i * 45));
                        final float tx = (float) Math.cos(rad) * 92.0f * d;
                        final float ty = (float) Math.sin(rad) * 92.0f * d;
                        // Resetting translation and alpha each time lets a replay start from the
                        // center even if an earlier run left the sparks displaced.
                        p3.setTranslationX(0.0f);
                        p3.setTranslationY(0.0f);
                        p3.setAlpha(1.0f);
                        AnimUtils.animate(0.0f, 1.0f, 900L, 60L, PremiumDialog.decelerateInterpolator, new GlowAnimListener(p3, tx, ty, 3));
                        AnimUtils.animate(1.0f, 0.0f, 900L, 60L, PremiumDialog.easeInInterpolator, new ViewAnimator(p3, 2));
                    }
                    // The text block starts 10 dp low and transparent. After 260 ms it fades in
                    // over 300 ms while sliding up over 380 ms, and the button fades in from 380
                    // ms.
                    host.benefitsRow.setAlpha(0.0f);
                    host.benefitsRow.setTranslationY(host.dp(10.0f));
                    AnimUtils.animate(0.0f, 1.0f, 300L, 260L, Interpolators.STANDARD, new ViewFloatSetter(host.benefitsRow, 0));
                    AnimUtils.animate(host.dp(10.0f), 0.0f, 380L, 260L, PremiumDialog.decelerateInterpolator, new ViewFloatSetter(host.benefitsRow, 1));
                    host.ringBox.setAlpha(0.0f);
                    AnimUtils.animate(0.0f, 1.0f, 300L, 380L, Interpolators.STANDARD, new ColorTintListener(host.ringBox, 4));
                    return;

                }
            }
        } else {
            // Non-success outcomes are ignored once the host is initialized. Otherwise the CTA
            // state is refreshed and a toast is picked by code.
            if (!host.initialized) {
                host.updateCtaState();
                // Codes 2, 3 and 4 last 4000 ms: 2 and 3 use the premium icon in gold, and 4 uses
                // the error icon. Code 0 and any other code use the error icon and last 2600 ms.
                if (phase == 2) {
                    host.showToast(R.drawable.ic_workspace_premium, R.color.zy_gold, R.string.pm_toast_pending, 4000L);
                } else if (phase == 3) {
                    host.showToast(R.drawable.ic_workspace_premium, R.color.zy_gold, R.string.pm_toast_verify_later, 4000L);
                } else if (phase == 4) {
                    host.showToast(R.drawable.ic_error, R.color.zy_lt_danger, R.string.pm_toast_other_account, 4000L);
                } else if (phase == 0) {
                    host.showToast(R.drawable.ic_error, R.color.zy_lt_danger, R.string.pm_toast_cancelled, 2600L);
                } else {
                    host.showToast(R.drawable.ic_error, R.color.zy_lt_danger, R.string.pm_toast_failed, 2600L);
                }
            }
        }
    }

    @Override
    public void onProgress(float value) {

        switch (this.mode) {
            case 0:
                Dialog dlg = this.host.dialog;
                this.host.root.setAlpha(value);
                // The dialog is dismissed only when the fade reaches 0. The isShowing check keeps
                // repeated zero frames from dismissing it twice.
                if (value <= 0.0f && dlg.isShowing())
                    dlg.dismiss();
                break;
            case 1:
                this.host.goldBox.setScaleX(value);
                this.host.goldBox.setScaleY(value);
                break;
            default:
                this.host.glowBox.setScaleX(value);
                this.host.glowBox.setScaleY(value);
                break;
        }
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        // The same inset mask is used here as when the overlay is built, so both paddings follow
        // the same bars.
        Insets bars = insets.getInsets(519);
        this.host.toastTopOffset = bars.top;
        // Only the part of the top inset beyond 24 dp is added. If dp(24) is 72 px, a 96 px top
        // bar gives a 24 px gap, so the content top padding is 216 + 24 = 240 px and the close
        // button margin is 120 + 24 = 144 px.
        int topGap = Math.max(0, bars.top - this.host.dp(24.0f));
        this.host.contentColumn.setPadding(this.host.dp(20.0f) + bars.left, this.host.dp(72.0f) + topGap, this.host.dp(20.0f) + bars.right,
                this.host.dp(26.0f) + bars.bottom);
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) this.host.closeButton.getLayoutParams();
        lp.topMargin = this.host.dp(40.0f) + topGap;
        lp.setMarginEnd(this.host.dp(16.0f) + bars.right);
        this.host.closeButton.setLayoutParams(lp);
        // The overlay exists only after the first success, so it is padded here only once it has
        // been built.
        if (this.host.frame != null)
            this.host.frame.setPadding(bars.left, bars.top, bars.right, bars.bottom);
        // The insets are returned unchanged.
        return insets;
    }
}
