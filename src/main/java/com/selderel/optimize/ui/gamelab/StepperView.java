/*
 * Draws a row of four numbered step circles joined by connector lines, with a label under each
 * circle. setStep copies the last requested step and checked pair into the previous fields, stores
 * the new pair, and starts a 350 ms animation from 0 to 1. onDraw works out every colour twice,
 * once from the previous pair and once from the current pair, and blends the two by animProgress,
 * so a step change cross-fades. onMeasure takes the full given width and sizes the height from the
 * circle plus one label line.
 */
package com.selderel.optimize.ui.gamelab;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.selderel.optimize.R;

import unnamed.AnimUtils;
import unnamed.FontLoader;
import unnamed.Interpolators;
import unnamed.MultiTargetListener;

public class StepperView extends View {

    /**
     * Index of the first step, matching the 0-based step indices used by isPassed, isCurrent and
     * onDraw.
     */
    public static final int FIRST_STEP = 0;

    /**
     * Four labels in step order, indexed directly by the loop variable in onDraw.
     */
    public final String[] labels;
    public final float density;
    public final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);   // off-state fill
    public final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG); // ring stroke
    public final Paint glowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);   // accent halo
    public final Paint connectorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint numberPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public final int colorAccent;
    public final int colorAccentFill;
    public final int colorAccentDim;
    public final int colorPending;
    public final int colorBorderIdle;
    public final int colorConnector;
    public final int colorLabelDim;
    public final int colorLabelHi;
    public final int colorOnAccent;

    public final Drawable checkIcon;

    public StepperView(Context context, AttributeSet attrs) {
        super(context, attrs);
        labels = new String[]{
                context.getString(R.string.gl_step_measure),
                context.getString(R.string.gl_step_find),
                context.getString(R.string.gl_step_fix),
                context.getString(R.string.gl_step_remeasure)};
        density = getResources().getDisplayMetrics().density;
        // Text sizes use scaledDensity so they follow the user's font scale, while shapes use
        // plain density.
        float sp = getResources().getDisplayMetrics().scaledDensity;

        setLayerType(LAYER_TYPE_SOFTWARE, null); // blur masks need a software layer

        colorAccent = resolveColor(R.color.zy_accent);
        colorAccentFill = resolveColor(R.color.zy_accent_fill);
        colorAccentDim = resolveColor(R.color.zy_accent_16);
        colorPending = resolveColor(R.color.zy_gl_orb);
        colorBorderIdle = resolveColor(R.color.zy_white_15);
        colorConnector = resolveColor(R.color.zy_white_12);
        colorLabelDim = resolveColor(R.color.zy_text_dim);
        colorLabelHi = resolveColor(R.color.zy_text_hi);
        colorOnAccent = resolveColor(R.color.zy_on_accent);

        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(1.5f * density);
        // The OUTER blur paints only a 7dp halo outside the circle's edge, so the ring fill drawn
        // after it is not softened.
        glowPaint.setMaskFilter(new BlurMaskFilter(7f * density, BlurMaskFilter.Blur.OUTER));
        connectorPaint.setStrokeWidth(2f * density);
        connectorPaint.setStrokeCap(Paint.Cap.ROUND);
        numberPaint.setTypeface(FontLoader.getFont(context, R.font.oxanium_bold));
        numberPaint.setTextSize(13f * sp);
        numberPaint.setTextAlign(Paint.Align.CENTER);
        labelPaint.setTypeface(FontLoader.getFont(context, R.font.chakra_petch_semibold));
        labelPaint.setTextSize(11f * sp);
        labelPaint.setTextAlign(Paint.Align.CENTER);

        // mutate gives this view its own drawable state, so the setTint calls in onDraw do not
        // recolour other users of the same icon.
        checkIcon = context.getDrawable(R.drawable.ic_check).mutate();
    }

    // A step counts as passed once the stepper has moved beyond it; the last step is passed when checked
    public static boolean isPassed(int index, int step, boolean checked) {
        // Index 3 is the last step. With step 3 unchecked, steps 0 to 2 are passed and step 3 is
        // current. With step 3 checked, all four are passed.
        return step > index || (checked && index == 3);
    }

    /**
     * A step is current only when it is not also passed. Once the last step is checked, no circle
     * is current and none glows.
     */
    public static boolean isCurrent(int index, int step, boolean checked) {
        return step == index && !isPassed(index, step, checked);
    }

    public final int resolveColor(int res) {
        return getContext().getColor(res);
    }

    /**
     * Starting at 1 means that before any setStep, onDraw shows only the current state with no
     * blend.
     */
    public float animProgress = 1f; // 0->1 cross-fade progress
    /**
     * These all default to step 0, unchecked, so the first circle starts out as the current step.
     */
    public int previousStep;
    public boolean previousChecked;
    public int currentStep;
    public boolean currentChecked;

    /**
     * The previous pair becomes the last requested pair, so a call made mid-animation blends from
     * that pair rather than from the colours on screen.
     */
    public final void setStep(int step, boolean checked) {
        previousStep = currentStep;
        previousChecked = currentChecked;
        currentStep = step;
        currentChecked = checked;
        // Runs from 0 to 1 over 350 ms with no delay. The listener is bound to this view.
        AnimUtils.animate(0f, 1f, 350L, 0L, Interpolators.FADE,
                new MultiTargetListener(this, 24));
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // The width is split into four equal cells with a circle centred in each. A 400px width
        // gives centres at 50, 150, 250 and 350.
        float cellWidth = getWidth() / 4f;
        float r = 14f * density;
        // The circle centre sits one radius down, so the circle's top touches the view's top edge.
        float cy = r;

        for (int step = 0; step < 4; step++) {
            float cx = cellWidth / 2f + step * cellWidth;

            int accent = colorAccent;
            // A connector runs from the previous circle (cx - cellWidth) to this one. It is inset
            // 22dp at each end, which is the 14dp radius plus an 8dp gap. It turns accent once the
            // step index has reached this cell.
            if (step > 0) {
                int previousColor = previousStep >= step ? accent : colorConnector;
                int currentColor = currentStep >= step ? accent : colorConnector;
                connectorPaint.setColor(AnimUtils.blendColor(
                        animProgress, previousColor, currentColor));
                float inset = (14f + 8f) * density;
                canvas.drawLine(cx - cellWidth + inset, cy, cx - inset, cy, connectorPaint);
            }

            int pf = previousStep;
            boolean pc = previousChecked;
            // Passed steps use the accent fill, the current step uses the dim accent, and all
            // others use the pending colour. The same three-way choice drives the border and
            // number colours below.
            int previousRing = isPassed(step, pf, pc) ? colorAccentFill
                    : isCurrent(step, pf, pc) ? colorAccentDim : colorPending;
            int currentRing = isPassed(step, currentStep, currentChecked) ? colorAccentFill
                    : isCurrent(step, currentStep, currentChecked) ? colorAccentDim : colorPending;
            int ring = AnimUtils.blendColor(
                    animProgress, previousRing, currentRing);
            int previousBorder = isPassed(step, pf, pc) ? colorAccentFill
                    : isCurrent(step, pf, pc) ? accent : colorBorderIdle;
            int currentBorder = isPassed(step, currentStep, currentChecked) ? colorAccentFill
                    : isCurrent(step, currentStep, currentChecked) ? accent : colorBorderIdle;
            int border = AnimUtils.blendColor(
                    animProgress, previousBorder, currentBorder);
            int previousNumber = isPassed(step, pf, pc) ? colorOnAccent
                    : isCurrent(step, pf, pc) ? accent : colorLabelDim;
            int currentNumber = isPassed(step, currentStep, currentChecked) ? colorOnAccent
                    : isCurrent(step, currentStep, currentChecked) ? accent : colorLabelDim;
            int numberColor = AnimUtils.blendColor(
                    animProgress, previousNumber, currentNumber);

            // The old current step's glow fades out while the new one fades in. If the same step
            // stays current, the two terms sum to 1 throughout. Alpha peaks at 102 of 255, so at
            // animProgress 0.5 each of two changing steps gets alpha 51.
            float glow = (isCurrent(step, pf, pc) ? 1f - animProgress : 0f)
                    + (isCurrent(step, currentStep, currentChecked) ? animProgress : 0f);
            if (glow > 0f) {
                glowPaint.setColor(colorAccentFill);
                glowPaint.setAlpha(Math.round(glow * 102f));
                canvas.drawCircle(cx, cy, r, glowPaint);
            }
            ringPaint.setColor(ring);
            canvas.drawCircle(cx, cy, r, ringPaint);
            borderPaint.setColor(border);
            // The radius is reduced by half of the 1.5dp stroke so the border lies inside the
            // filled circle.
            canvas.drawCircle(cx, cy, r - 0.75f * density, borderPaint);

            // The choice between check icon and number uses only the current state, so the glyph
            // swaps at once while its colour still fades. The icon is a 16dp square centred on the
            // circle.
            if (isPassed(step, currentStep, currentChecked)) {
                int s = Math.round(16f * density);
                checkIcon.setTint(numberColor);
                checkIcon.setBounds(Math.round(cx - s / 2f), Math.round(cy - s / 2f),
                        Math.round(cx + s / 2f), Math.round(s / 2f + cy));
                checkIcon.draw(canvas);
            } else {
                numberPaint.setColor(numberColor);
                Paint.FontMetrics fm = numberPaint.getFontMetrics();
                // Font ascent is negative. Subtracting half of ascent plus descent puts the
                // digits' visual middle on cy.
                canvas.drawText(String.valueOf(step + 1), cx,
                        cy - (fm.ascent + fm.descent) / 2f, numberPaint);
            }

            // The label is bright for passed and current steps and dim for later ones. Unlike the
            // circle colours, it is not blended.
            boolean done = isPassed(step, currentStep, currentChecked)
                    || isCurrent(step, currentStep, currentChecked);
            int labelColor = done ? colorLabelHi : colorLabelDim;
            labelPaint.setColor(labelColor);
            // Label baseline is the 28dp circle diameter plus the 6dp gap, minus the ascent, so
            // the label's top edge sits 6dp below the circle.
            Paint.FontMetrics fm = labelPaint.getFontMetrics();
            // 6dp gap under the circle
            canvas.drawText(labels[step], cx, 6f * density + 28f * density - fm.ascent, labelPaint);
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is one label line with 25% extra, plus 34dp for the circle and gap. At density 2
        // with a 30px line, that is 37.5 + 68, which rounds to 106. Width is taken from the spec
        // size whatever its mode.
        Paint.FontMetrics fm = labelPaint.getFontMetrics();
        float height = (fm.descent - fm.ascent) * 1.25f + (6f * density + 28f * density);
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec),
                Math.round(height));
    }
}
