/*
 * Custom view that draws a stepped horizontal slider and turns touches into step indices. setValue
 * clamps an index and moves the fill, thumb and saturation state, either at once or through 300 ms
 * animators whose updates redraw. onDraw only reads that state. When gradientColors is set it
 * draws a saturation-filtered colour bar with two labels in place of the track and ticks, which
 * needs updateGradient to run with a positive width, as onSizeChanged does. onTouchEvent finds the
 * step under the finger and writes a value derived from it into the listener's TexturePanel host.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.PathInterpolator;

import com.selderel.optimize.R;

import java.util.function.Consumer;

public final class SliderView extends View {

    /**
     * The fill curve's control points stay within 0..1 on y, so the fill never overshoots. The
     * thumb curve has a control y of 1.3, so the thumb passes its target briefly before it
     * settles.
     */
    public static final PathInterpolator FILL_INTERPOLATOR =
            new PathInterpolator(0.32f, 0.72f, 0f, 1f);
    public static final PathInterpolator THUMB_INTERPOLATOR =
            new PathInterpolator(0.34f, 1.3f, 0.64f, 1f);

    public final float density;
    /**
     * At least 2, so the steps - 1 divisors below are never zero.
     */
    public final int steps;
    public final float strokeWidth;

    public final int inactiveColor;
    public final int activeColor;
    public final int inactiveTickColor;
    public final int thumbColor;
    public final int ringColor;
    public final int shadowColor;

    public final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint glowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF trackRect = new RectF();

    public SliderListener2 listener;
    /**
     * Kept within 0..steps-1 by setValue; it also decides which ticks are drawn as active.
     */
    public int selectedIndex;
    /**
     * Last index sent to the listener in the current gesture, -1 for none. It is reset on each
     * ACTION_DOWN, so a drag reports each new index once.
     */
    public int pendingIndex = -1;
    /**
     * Both run from 0 to 1 along the track and are animated separately with different curves.
     */
    public float fillFraction;
    public float thumbFraction;
    public ValueAnimator fillAnimator;
    public ValueAnimator thumbAnimator;

    public int[] gradientColors;
    /**
     * Maps an index to a saturation target as baseValue + index * stepSize. With 0.2 and 0.2,
     * index 4 gives 1.0.
     */
    public float baseValue;
    public float stepSize;
    public float saturation = 1f;
    public ValueAnimator saturationAnimator;
    public String leftLabel = "";
    public String rightLabel = "";
    public final Paint gradientPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final ColorMatrix colorMatrix = new ColorMatrix();

    public SliderView(Context context, int stepCount, float strokeWidthDp) {
        super(context);
        density = context.getResources().getDisplayMetrics().density;

        steps = Math.max(2, stepCount);
        strokeWidth = strokeWidthDp * density;

        inactiveColor = context.getColor(R.color.zy_white_10);
        activeColor = context.getColor(R.color.zy_accent_fill);
        inactiveTickColor = context.getColor(R.color.zy_white_25);
        thumbColor = context.getColor(R.color.zy_tx_thumb);
        ringColor = context.getColor(R.color.zy_accent_25);
        shadowColor = context.getColor(R.color.zy_black_50);

        setLayerType(LAYER_TYPE_SOFTWARE, null); // blur mask filter requires sw.
        // The radius is 8 dp / 2 = 4 dp. The glow colour is set later, on each draw.
        glowPaint.setMaskFilter(new BlurMaskFilter(
                8f * density / 2f, BlurMaskFilter.Blur.NORMAL));
    }

    /**
     * Does nothing until gradientColors is set. Otherwise it rebuilds the colour filter so the bar
     * shows the current saturation, where 0 is grey and 1 the original colours.
     */
    public final void applySaturation() {
        if (gradientColors == null) return;
        colorMatrix.setSaturation(saturation);
        gradientPaint.setColorFilter(
                new ColorMatrixColorFilter(colorMatrix));
    }

    /**
     * Cancels the previous animator for the same field before starting the new one, so the older
     * animation stops writing that field. The caller must store the returned animator so the next
     * call can cancel it.
     */
    public final ValueAnimator startAnimator(ValueAnimator existing, float from,
                                             float to, Interpolator interp, Consumer onUpdate) {
        if (existing != null) {
            existing.cancel();
        }
        ValueAnimator created = ValueAnimator.ofFloat(from, to);
        created.setDuration(300);
        created.setInterpolator(interp);
        created.addUpdateListener(new UpdateListenerAdapter(1, this, onUpdate));
        created.start();
        return created;
    }

    public final void setValue(int index, boolean animated) {
        // Out-of-range input is clamped: with 5 steps, 7 becomes 4 and -1 becomes 0.
        selectedIndex = Math.max(0, Math.min(steps - 1, index));

        // Fraction of the track: with 5 steps, index 2 gives 2 / 4 = 0.5.
        float target = selectedIndex
                / (float) (steps - 1);

        float targetSat = baseValue + selectedIndex * stepSize;

        // Running animators are cancelled first, or a late update would overwrite the values set
        // here.
        if (!animated) {
            if (fillAnimator != null) fillAnimator.cancel();
            if (thumbAnimator != null) thumbAnimator.cancel();
            if (saturationAnimator != null) saturationAnimator.cancel();

            fillFraction = target;
            thumbFraction = target;
            saturation = targetSat;
            applySaturation();
            invalidate();
            return;
        }

        // Starts from the current value, which may be mid-flight, so retargeting during an
        // animation does not jump.
        fillAnimator = startAnimator(fillAnimator, fillFraction, target,
                FILL_INTERPOLATOR, value -> {
                    fillFraction = (float) value;
                    invalidate();
                });

        thumbAnimator = startAnimator(thumbAnimator, thumbFraction, target,
                THUMB_INTERPOLATOR, value -> {
                    thumbFraction = (float) value;
                    invalidate();
                });

        // Saturation animates only in gradient mode and only when the target differs from the
        // current value.
        if (gradientColors != null && targetSat != saturation) {
            saturationAnimator = startAnimator(saturationAnimator,
                    saturation, targetSat,
                    Interpolators.standard, value -> {
                        saturation = (float) value;
                        applySaturation();
                        invalidate();
                    });
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        float width = getWidth();
        // The track covers the middle 80% of the width, from 10% to 90%. onTouchEvent and
        // updateGradient use the same span.
        float trackLeft = width * 0.1f;
        float trackRight = width * 0.9f;

        String lab = leftLabel;
        if (gradientColors != null) {

            // The bar is 6 dp tall and centred on y = 15 dp, the same line as the labels and the
            // ticks.
            float barTop = 12f * density;
            float barBottom = 18f * density;
            trackRect.set(trackLeft, barTop, trackRight, barBottom);
            canvas.drawRoundRect(trackRect,
                    3f * density, 3f * density, gradientPaint);

            var fm = labelPaint.getFontMetrics();
            // Ascent is negative, so subtracting half of ascent + descent centres the text
            // vertically on 15 dp.
            float labelY = 15f * density
                    - (fm.ascent + fm.descent) / 2f;
            labelPaint.setTextAlign(Paint.Align.RIGHT);
            // Labels sit 14 dp outside each end of the bar: right-aligned on the left and
            // left-aligned on the right.
            canvas.drawText(lab, trackLeft - 14f * density,
                    labelY, labelPaint);
            labelPaint.setTextAlign(Paint.Align.LEFT);
            canvas.drawText(rightLabel, trackRight + 14f * density,
                    labelY, labelPaint);
        } else {

            float trackTop = 13f * density;
            float trackBottom = trackTop + 4f * density;
            trackPaint.setColor(inactiveColor);
            trackRect.set(trackLeft, trackTop, trackRight,
                    trackBottom);
            canvas.drawRoundRect(trackRect, 2f * density, 2f * density, trackPaint);

            float filledWidth = (trackRight - trackLeft) * fillFraction;
            // True only when filledWidth is positive, so at fraction 0 no fill or glow is drawn.
            if (filledWidth + trackLeft > trackLeft) {

                // Keeps the accent RGB and forces alpha to 0x80, so the blurred glow is about half
                // opaque.
                glowPaint.setColor((activeColor & 0x00FFFFFF) | 0x80000000);
                trackRect.set(trackLeft, trackTop,
                        trackLeft + filledWidth, trackBottom);
                canvas.drawRoundRect(trackRect, 2f * density, 2f * density, glowPaint);
                trackPaint.setColor(activeColor);
                canvas.drawRoundRect(trackRect, 2f * density, 2f * density, trackPaint);
            }

            float trackTotal = trackRight - trackLeft;
            float tickRadius = strokeWidth / 2f;
            float tickY = 15f * density;
            // Tick i sits at i / (steps - 1) of the track. Ticks up to selectedIndex are active:
            // with 5 steps and index 2, the first three are.
            for (int i = 0; i < steps; i++) {
                float tickX = trackLeft
                        + trackTotal * i
                        / (float) (steps - 1);
                trackPaint.setColor(i <= selectedIndex
                        ? activeColor : inactiveTickColor);
                trackRect.set(tickX - tickRadius, tickY - tickRadius,
                        tickX + tickRadius, tickY + tickRadius);
                canvas.drawRoundRect(trackRect, 2f * density, 2f * density, trackPaint);
            }
        }

        // The thumb is drawn last in both modes so it covers the track: first a blurred shadow 2
        // dp lower than the body, then a 30 dp ring, then the 22 dp body.
        float trackWidth = trackRight - trackLeft;
        float thumbCenterX = trackLeft + thumbFraction * trackWidth;
        float thumbRadius = 11f * density;
        float ringRadius = 15f * density;

        glowPaint.setColor(shadowColor);
        trackRect.set(thumbCenterX - thumbRadius, 6f * density,
                thumbCenterX + thumbRadius, 28f * density);
        canvas.drawRoundRect(trackRect, 7f * density, 7f * density, glowPaint);

        trackPaint.setColor(ringColor);
        trackRect.set(thumbCenterX - ringRadius, 0f,
                thumbCenterX + ringRadius, 30f * density);
        canvas.drawRoundRect(trackRect, 11f * density, 11f * density, trackPaint);

        trackPaint.setColor(thumbColor);
        trackRect.set(thumbCenterX - thumbRadius,
                4f * density, thumbCenterX + thumbRadius, 26f * density);
        canvas.drawRoundRect(trackRect, 7f * density, 7f * density, trackPaint);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldW, int oldH) {
        super.onSizeChanged(w, h, oldW, oldH);
        updateGradient(w);
    }

    public final void updateGradient(int viewWidth) {
        // Skipped until there is a gradient and a positive width, as before layout.
        if (gradientColors == null || viewWidth <= 0) return;
        float left = viewWidth * 0.1f;
        float right = viewWidth * 0.9f;
        // Uses the same 10%..90% span as the bar so the colour stops line up with it. CLAMP
        // repeats the end colours outside that span.
        LinearGradient shader = new LinearGradient(
                left, 0f, right, 0f,
                gradientColors, null, Shader.TileMode.CLAMP);
        gradientPaint.setShader(shader);
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling stops update callbacks that would invalidate a detached view.
        if (fillAnimator != null) fillAnimator.cancel();
        if (thumbAnimator != null) thumbAnimator.cancel();
        if (saturationAnimator != null) saturationAnimator.cancel();
    }

    @SuppressWarnings("ClickableViewAccessibility")
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        int action = event.getActionMasked();

        if (action == MotionEvent.ACTION_DOWN) {
            // Keeps parents such as scroll containers from taking over the drag.
            getParent().requestDisallowInterceptTouchEvent(true);
            pendingIndex = -1;
        }

        int index;
        if (action == MotionEvent.ACTION_DOWN
                || action == MotionEvent.ACTION_MOVE) {

            float x = event.getX();
            // Math.max(1, …) avoids dividing by zero before layout.
            float fraction = x / Math.max(1, getWidth());

            // Maps the 10%..90% track to 0..1 and rounds to the nearest step. On a 1000 px view
            // with 5 steps, x = 500 gives (0.5 - 0.1) / 0.8 * 4 = 2. Touches outside the track
            // clamp to 0 or steps - 1.
            float clamped = fraction - 0.1f;
            index = Math.max(0,
                    Math.min(steps - 1, Math.round(clamped / 0.8f
                            * (steps - 1))));

            // Only an index that differs from both the shown one and the one already sent reaches
            // the listener, and only when a listener is set.
            if (index != selectedIndex
                    && index != pendingIndex
                    && listener != null) {
                pendingIndex = index;
                // Kind 2 maps the index to sharpness index * 5 + 50 (0 gives 50, 4 gives 70).
                // Other kinds set satRaw to index + 8. Nothing happens while the host is
                // inactive, dismissed, or already holds that value.
                switch (listener.kind) {
                    case 2: {
                        TexturePanel host = listener.host;
                        if (host.needsAttention() && !host.dismissed) {
                            int scale = index * 5 + 50;
                            if (scale == host.sharpness) {
                                break;
                            }
                            host.sharpness = scale;
                            host.refresh(true);
                        }
                        break;
                    }
                    default: {
                        TexturePanel host = listener.host;
                        if (host.needsAttention() && !host.dismissed) {
                            int level = index + 8;
                            if (level == host.satRaw) {
                                break;
                            }
                            host.satRaw = level;
                            host.refresh(true);
                        }
                        break;
                    }
                }
            }
            // DOWN and MOVE are consumed even when the index does not change, so the gesture stays
            // with this view.
            return true;
        }

        if (action == MotionEvent.ACTION_UP
                || action == MotionEvent.ACTION_CANCEL) {
            // UP and CANCEL are consumed without changing anything. Any other action returns
            // false.
            return true;
        }

        return false;
    }
}
