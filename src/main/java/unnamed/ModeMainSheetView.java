/*
 * A full-screen overlay that holds a dimming scrim, a bottom sheet inflated from a layout and a
 * toast view, and animates the sheet in from below and back out. show slides the sheet up to rest,
 * and dismiss clears isActive, fades the scrim and slides the sheet away with SheetDismissListener
 * on the closing animation. Children receive touches only while isActive is true, and touches on
 * the hold button go to a TouchListener. applyHoldState renders isHolding, holdProgress and
 * isLaunching into the button fill and glow, labels, percentage, three chevrons and button scale.
 * setViaGameSpace switches between the Game Space and direct-open modes, moving the segmented
 * indicator and rebuilding the cost label and feature chips.
 */
package unnamed;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import com.selderel.optimize.MainActivity;
import com.selderel.optimize.R;
import com.selderel.optimize.core.ZyCore;
import com.selderel.optimize.ui.ZyBox;
import com.selderel.optimize.ui.ZyTextView;
import com.selderel.optimize.ui.modemain.ChevronsView;
import com.selderel.optimize.ui.modemain.HoldButtonView;
import com.selderel.optimize.ui.modemain.PosterView;

import java.util.HashMap;
import java.util.WeakHashMap;

public final class ModeMainSheetView extends FrameLayout {

    /**
     * Converts dp sizes to pixels throughout, e.g. an 8dp chip padding at density 2.75 becomes
     * round(22.0) = 22px.
     */
    public final float density;
    public final AppRepository settings;
    public ModeMainCallbacks callbacks;
    public FeedbackHelper feedbackHelper;

    public final View scrimView;
    public final View sheetView;
    public final View toastView;
    public final TextView toastText;
    public final android.widget.ImageView toastIcon;

    public final PosterView poster;
    public final TextView nameLabel;
    public final TextView timeLabel;
    public final TextView costLabel;
    public final View coinIcon;
    public final LinearLayout featureRow;
    public final ZyBox segIndicator;
    public final android.widget.ImageView segGsIcon;
    public final android.widget.ImageView segDIcon;
    public final TextView segGsText;
    public final TextView segDText;
    public final HoldButtonView holdButton;
    public final ZyBox holdBox;
    public final TextView holdLabel;
    public final TextView holdSub;
    public final TextView holdPct;
    public final ChevronsView chevrons;

    /**
     * Resolved once in the constructor from colour resources and reused as animation endpoints, so
     * theme changes after construction are not picked up.
     */
    public final int accentColor;
    public final int onAccentColor;
    public final int textOffColor;
    public final int textHiColor;
    public final int textMuteColor;
    public final int onAccent70Color;
    public final int accent12Color;

    public AppEntry appEntry;
    public boolean viaGameSpace = true;
    /**
     * Gates touch dispatch and startHold, and dismiss clears it.
     */
    public boolean isActive;
    /**
     * When set, applyHoldState treats progress as 1 and shows the launching label whatever
     * holdProgress holds.
     */
    public boolean isLaunching;
    public boolean isHolding;
    /**
     * Hold progress where 1 means complete: the percentage is 100 times it, and cancelHold keeps a
     * value of 1 instead of resetting it.
     */
    public float holdProgress;
    /**
     * Last scale sent to the hold button, compared so the scale animation restarts only when the
     * target changes.
     */
    public float sheetScale = 1f;

    /**
     * Each animator is kept so it can be cancelled before a new one drives the same property,
     * which stops two animations fighting over one value.
     */
    public android.animation.ValueAnimator sheetAnimator;
    public android.animation.ValueAnimator scrimAnimator;
    public android.animation.ValueAnimator holdAnimator;
    public android.animation.ValueAnimator fillAnimator;
    public android.animation.ValueAnimator glowAnimator;

    /**
     * Last lit state of each of the three chevrons, so an alpha animation starts only when a
     * chevron crosses its threshold.
     */
    public final boolean[] chevronStates = new boolean[3];
    public final HashMap tagMap = new HashMap<>();

    /**
     * Last applied fill and highlight states, so the colour animations run once per transition and
     * not on every progress update.
     */
    public boolean isHoldFilled;
    public boolean isLabelHighlighted;

    public ModeMainSheetView(MainActivity activity) {
        super(activity, null);
        this.density = getResources().getDisplayMetrics().density;
        this.settings = AppRepository.getInstance(activity);
        // Lets child views draw outside their own bounds.
        setClipChildren(false);

        accentColor = colorOf(R.color.zy_accent);
        onAccentColor = colorOf(R.color.zy_on_accent);
        textOffColor = colorOf(R.color.zy_text_off);
        textHiColor = colorOf(R.color.zy_text_hi);
        textMuteColor = colorOf(R.color.zy_text_mute);
        onAccent70Color = colorOf(R.color.zy_on_accent_70);
        accent12Color = colorOf(R.color.zy_accent_12);

        scrimView = new View(activity);
        scrimView.setBackgroundColor(colorOf(R.color.zy_scrim));
        scrimView.setAlpha(0f);
        scrimView.setOnClickListener(new SheetClickListener(this, 0));
        // Both -1 values are MATCH_PARENT, so the scrim covers the whole overlay.
        addView(scrimView, new LayoutParams(-1, -1));

        LayoutInflater inflater = LayoutInflater.from(activity);
        // Inflated without attaching and then added, so the layout's XML params are resolved
        // against this FrameLayout.
        sheetView = inflater.inflate(R.layout.mode_main_sheet, this, false);
        addView(sheetView);
        // The sheet starts hidden, and show places it below its rest position before making it
        // visible.
        sheetView.setVisibility(View.INVISIBLE);

        toastView = inflater.inflate(R.layout.mode_main_toast, this, false);
        addView(toastView);
        
        toastText = toastView.findViewById(R.id.lm_toast_text);
        toastIcon = toastView.findViewById(R.id.lm_toast_icon);

        poster = sheetView.findViewById(R.id.lm_poster);
        nameLabel = sheetView.findViewById(R.id.lm_name);
        timeLabel = sheetView.findViewById(R.id.lm_time);
        costLabel = sheetView.findViewById(R.id.lm_cost);
        coinIcon = sheetView.findViewById(R.id.lm_cost_coin);
        featureRow = sheetView.findViewById(R.id.lm_feats);
        segIndicator = sheetView.findViewById(R.id.lm_seg_ind);
        segGsIcon = sheetView.findViewById(R.id.lm_seg_gs_icon);
        segDIcon = sheetView.findViewById(R.id.lm_seg_d_icon);
        segGsText = sheetView.findViewById(R.id.lm_seg_gs_text);
        segDText = sheetView.findViewById(R.id.lm_seg_d_text);
        holdButton = sheetView.findViewById(R.id.lm_hold);
        holdBox = sheetView.findViewById(R.id.lm_hold_box);
        holdLabel = sheetView.findViewById(R.id.lm_hold_label);
        holdSub = sheetView.findViewById(R.id.lm_hold_sub);
        holdPct = sheetView.findViewById(R.id.lm_hold_pct);
        chevrons = sheetView.findViewById(R.id.lm_chevrons);

        View handle = sheetView.findViewById(R.id.lm_handle);
        handle.setOnClickListener(new SheetClickListener(this, 1));

        View segmented = sheetView.findViewById(R.id.lm_seg);
        sheetView.findViewById(R.id.lm_seg_gs).setOnClickListener(new SheetClickListener(this, 2));
        sheetView.findViewById(R.id.lm_seg_d).setOnClickListener(new SheetClickListener(this, 3));
        // setViaGameSpace reads segIndicator's width, which is 0 before layout, so the indicator
        // position only reflects its real width once layout has run.
        segmented.addOnLayoutChangeListener(new LayoutChangeListener(this, 3));

        View content = sheetView.findViewById(R.id.lm_content);
        // The content's XML bottom padding is read before any insets are applied and handed to the
        // insets listener as its base value.
        int p = content.getPaddingBottom();
        InsetsPaddingListener insetsPadding = new InsetsPaddingListener(p, 3);
        ViewCompat.setOnApplyWindowInsetsListener(content, insetsPadding);

        holdButton.setOnTouchListener(new TouchListener(this, 2));
        // Game Space is already the field default. A non-animated call skips the change check, so this
        // still fills in the indicator, colours, cost and chips.
        setViaGameSpace(true, false);
        // With progress 0 and no animation, this leaves the button fill alone, sets the
        // hold-to-play label and clears the percentage.
        applyHoldState(false);
    }

    public final void applyHoldState(boolean animate) {
        // p is the displayed progress: launching pins it to 1 even if holdProgress is lower.
        float p = isLaunching ? 1f : holdProgress;
        boolean hasP = p > 0f;

        // The animated path is a reset: the fill runs from its current value to 0 over 350ms, and
        // GlowAnimListener fades from the captured glow blur and alpha over 200ms.
        if (animate) {
            AnimUtils.cancel(fillAnimator);
            fillAnimator = AnimUtils.animateFloat(holdButton.getFill(), 0f, 350L, 0L, Interpolators.emphasized, new MultiTargetListener(this, 12));
            
            AnimUtils.cancel(glowAnimator);
            float blur = holdButton.getGlowBlur();
            float alpha = holdButton.getGlowAlpha();
            glowAnimator = AnimUtils.animateFloat(1f, 0f, 200L, 0L, Interpolators.standard, new GlowAnimListener(this, blur, alpha, 1));
        } else if (hasP) {
            float shine = Math.round(160f * p);
            holdButton.fill = p;
            holdButton.shineOffset = shine * density;
            holdButton.invalidate();
            holdButton.glowBlur = Math.round(10f + 30f * p) * density;
            holdButton.glowAlpha = 0.15f + 0.4f * p;
            holdButton.invalidate();
        }

        // Unlike p, the label checks isLaunching first and then the raw holdProgress.
        int text = isLaunching ? R.string.gl_mm_launching : (holdProgress > 0f ? R.string.gl_mm_keep_holding : R.string.gl_mm_hold_to_play);
        holdLabel.setText(getContext().getString(text));
        // For example p=0.504 shows round(50.4) = "50%", and zero progress shows an empty string.
        holdPct.setText(hasP ? Math.round(100f * p) + "%" : "");

        boolean shouldFill = hasP;
        if (shouldFill != isHoldFilled) {
            isHoldFilled = shouldFill;
            AnimUtils.animateColor(holdBox.getBg(), shouldFill ? onAccentColor : accent12Color, Interpolators.standard, new ColorTintListener(holdBox, 2));
        }

        // Highlighting needs p strictly above 0.55, while the second chevron lights at 0.55 or
        // more, so exactly 0.55 lights that chevron without highlighting the labels.
        boolean shouldHighlight = p > 0.55f;
        if (shouldHighlight != isLabelHighlighted) {
            isLabelHighlighted = shouldHighlight;
            int startLabelColor = holdLabel.getCurrentTextColor();
            int startSubColor = holdSub.getCurrentTextColor();
            int endLabelColor = shouldHighlight ? onAccentColor : textHiColor;
            int endSubColor = shouldHighlight ? onAccent70Color : textMuteColor;
            // Animates a 0-to-1 fraction that LabelColorListener uses to blend both the main and
            // sub label from their current colours to the new targets.
            AnimUtils.animateFloat(0f, 1f, 200L, 0L, Interpolators.standard, new LabelColorListener(this, startLabelColor, endLabelColor, startSubColor, endSubColor, 0));
        }
        // The percentage colour switches instantly rather than animating with the other labels.
        holdPct.setTextColor(shouldHighlight ? onAccentColor : textHiColor);

        // Each chevron lights up once the progress passes its threshold.
        float[] thresholds = {0.20f, 0.55f, 0.90f};
        // For example p=0.6 lights chevrons 0 and 1 and leaves chevron 2 dimmed to 0.3 alpha,
        // never fully hidden.
        for (int i = 0; i < 3; i++) {
            boolean active = p >= thresholds[i];
            if (active != chevronStates[i]) {
                chevronStates[i] = active;
                AnimUtils.animateFloat(chevrons.chevronAlphas[i], active ? 1f : 0.3f, 200L, 0L, Interpolators.standard, new ChevronAnimListener(i, 1, this));
            }
        }

        // The hold button shrinks to 98.5% while held and returns to full size on release.
        float scale = isHolding ? 0.985f : 1f;
        if (scale != sheetScale) {
            sheetScale = scale;
            holdButton.animate().scaleX(scale).scaleY(scale).setDuration(200L).setInterpolator(Interpolators.standard).start();
        }
    }

    /**
     * Acts only while active and not launching: it stops the hold animation, zeroes holding and
     * progress, animates the reset and then dismisses the sheet.
     */
    public final void startHold() {
        if (isActive && !isLaunching) {
            android.animation.ValueAnimator animator = holdAnimator;
            AnimUtils.cancel(animator);
            this.isHolding = false;
            this.holdProgress = 0f;
            applyHoldState(true);
            dismiss();
        }
    }

    public final int colorOf(int resId) {
        return getContext().getColor(resId);
    }

    /**
     * isActive is cleared first, so touch dispatch stops as soon as the dismissal starts.
     */
    public final void dismiss() {
        this.isActive = false;
        android.animation.ValueAnimator aScrim = scrimAnimator;
        AnimUtils.cancel(aScrim);
        scrimAnimator = AnimUtils.animateFloat(scrimView.getAlpha(), 0f, 400L, 0L, Interpolators.standard, new ViewFloatSetter(scrimView, 0));
        
        android.animation.ValueAnimator aSheet = sheetAnimator;
        AnimUtils.cancel(aSheet);
        // The sheet slides to 1.04 times its height, e.g. 1040px for a 1000px sheet, which puts it
        // just past its own height below the rest position.
        sheetAnimator = AnimUtils.animateFloat(sheetView.getTranslationY(), sheetView.getHeight() * 1.04f, 500L, 0L, Interpolators.emphasized, new ViewFloatSetter(sheetView, 1));
        sheetAnimator.addListener(new SheetDismissListener(this, 4));
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        // Returns false while inactive, reporting every touch as unhandled without passing it to
        // children.
        return isActive && super.dispatchTouchEvent(ev);
    }

    /**
     * Only acts during a hold. Progress that already reached 1 is kept, so a completed hold is not
     * rolled back or animated away.
     */
    public final void cancelHold() {
        if (isHolding) {
            android.animation.ValueAnimator animator = holdAnimator;
            AnimUtils.cancel(animator);
            this.isHolding = false;
            if (holdProgress < 1f) {
                this.holdProgress = 0f;
                applyHoldState(true);
            }
        }
    }

    public final void setViaGameSpace(boolean gameSpace, boolean animate) {
        // A non-animated call always applies the mode, while an animated call only runs when the
        // mode actually changes.
        if (!animate || viaGameSpace != gameSpace) {
            viaGameSpace = gameSpace;
            float indV = segIndicator.getWidth();
            // The indicator rests at 0 for Game Space or shifts by its own width for direct mode,
            // e.g. a 150px indicator moves to translationX 150.
            float targetV = gameSpace ? 0f : indV;
            int targetGsText = viaGameSpace ? onAccentColor : textOffColor;
            int targetDText = viaGameSpace ? textOffColor : onAccentColor;

            if (animate) {
                AnimUtils.animateFloat(segIndicator.getTranslationX(), targetV, 400L, 0L, Interpolators.emphasized, new ColorTintListener(segIndicator, 3));
                int startGsColor = segGsText.getCurrentTextColor();
                int startDColor = segDText.getCurrentTextColor();
                // A single 0-to-1 fraction drives LabelColorListener, which blends both segment
                // labels toward their new colours.
                AnimUtils.animateFloat(0f, 1f, 300L, 0L, Interpolators.standard, new LabelColorListener(this, startGsColor, targetGsText, startDColor, targetDText, 1));
            } else {
                segIndicator.setTranslationX(targetV);
                segGsText.setTextColor(targetGsText);
                segGsIcon.setColorFilter(targetGsText);
                segDText.setTextColor(targetDText);
                segDIcon.setColorFilter(targetDText);
            }

            int[] feat = ZyCore.featureInfo(0);
            // A paid feature costs 0; otherwise the first featureInfo entry is the cost.
            int credit = ZyCore.featurePaid(0) ? 0 : feat[0];
            
            // Game Space shows the cost, or "–" when it is negative (e.g. -1), while direct mode
            // shows the free string.
            String costStr = viaGameSpace ? (credit >= 0 ? String.valueOf(credit) : "–") : getContext().getString(R.string.gl_mm_free);
            costLabel.setText(costStr);
            // Only the Game Space mode shows a cost, so the coin is hidden otherwise.
            coinIcon.setVisibility(viaGameSpace ? View.VISIBLE : View.GONE);
            holdSub.setText(getContext().getString(viaGameSpace ? R.string.gl_mm_via_gamespace : R.string.gl_mm_open_direct));

            // Chips are rebuilt from scratch on every applied change, so repeated calls never pile
            // up chips.
            featureRow.removeAllViews();
            // icons and labels are parallel by index: Game Space gets two chips and direct mode
            // gets one.
            String[] icons = viaGameSpace ? new String[]{"touch_app", "layers"} : new String[]{"block"};
            int[] labels = viaGameSpace ? new int[]{R.string.gl_mm_feat_touch, R.string.gl_mm_feat_overlay} : new int[]{R.string.gl_mm_feat_none};

            int chipBg = colorOf(viaGameSpace ? R.color.zy_accent_10 : R.color.zy_white_05);
            int chipBorder = colorOf(viaGameSpace ? R.color.zy_accent_25 : R.color.zy_white_08);
            int iconTint = viaGameSpace ? accentColor : textOffColor;
            int textTint = colorOf(viaGameSpace ? R.color.zy_text_hi : R.color.zy_text_soft);

            for (int i = 0; i < icons.length; i++) {
                ZyBox chip = com.selderel.optimize.ui.ZyBox.create(getContext(), 0f, true, 1f);
                chip.setBg(chipBg);
                chip.setBorderColor(chipBorder);
                chip.setPadding(Math.round(8f * density), Math.round(5f * density), Math.round(10f * density), Math.round(5f * density));

                LinearLayout chipContent = new LinearLayout(getContext());
                chipContent.setOrientation(LinearLayout.HORIZONTAL);
                chipContent.setGravity(Gravity.CENTER_VERTICAL);

                android.widget.ImageView iconView = new android.widget.ImageView(getContext());
                String icon = icons[i];
                // Any icon name other than layers or touch_app falls through to the block
                // drawable.
                iconView.setImageResource(icon.equals("layers") ? R.drawable.ic_layers
                        : icon.equals("touch_app") ? R.drawable.ic_touch_app : R.drawable.ic_block);
                iconView.setColorFilter(iconTint);
                chipContent.addView(iconView, new LinearLayout.LayoutParams(Math.round(14f * density), Math.round(14f * density)));

                ZyTextView textView = new ZyTextView(getContext());
                textView.setText(labels[i]);
                // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so the chip text is 12sp.
                textView.setTextSize(2, 12f);
                textView.setTypeface(FontLoader.load(getContext(), R.font.chakra_petch_semibold));
                textView.setTextColor(textTint);
                textView.setMaxLines(1);
                // -2 is WRAP_CONTENT for both dimensions.
                LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(-2, -2);
                textParams.setMarginStart(Math.round(4f * density));
                chipContent.addView(textView, textParams);

                chip.addView(chipContent, new FrameLayout.LayoutParams(-2, -2));
                LinearLayout.LayoutParams chipParams = new LinearLayout.LayoutParams(-2, -2);
                // Only chips after the first get a 6dp start margin, so the row starts flush.
                if (i > 0) chipParams.setMarginStart(Math.round(6f * density));
                featureRow.addView(chip, chipParams);
            }
        }
    }

    public final void show() {
        android.animation.ValueAnimator animator = sheetAnimator;
        // Cancelling first lets a show issued during a dismissal reverse from the sheet's current
        // position.
        AnimUtils.cancel(animator);
        // Only a hidden sheet is first moved 1.04 times its height down, so it slides in from
        // off-screen.
        if (sheetView.getVisibility() != View.VISIBLE) {
            sheetView.setTranslationY(sheetView.getHeight() * 1.04f);
            sheetView.setVisibility(View.VISIBLE);
        }
        sheetAnimator = AnimUtils.animateFloat(sheetView.getTranslationY(), 0f, 500L, 0L, Interpolators.emphasized, new ViewFloatSetter(sheetView, 1));
    }

    @Override
    public final void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // When the window stops being visible and the sheet is not active, pending animations are
        // dropped and the scrim and sheet snap to their hidden state, so the next show starts
        // clean.
        if (visibility != View.VISIBLE && !isActive) {
            android.animation.ValueAnimator aSheet = sheetAnimator;
            AnimUtils.cancel(aSheet);
            android.animation.ValueAnimator aScrim = scrimAnimator;
            AnimUtils.cancel(aScrim);
            scrimView.setAlpha(0f);
            sheetView.setVisibility(View.INVISIBLE);
        }
    }
}
