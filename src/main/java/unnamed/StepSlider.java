package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.view.MotionEvent;
import android.view.View;

import com.selderel.optimize.R;

/**
 * A slider of the motion settings with a fixed number of steps, optional end labels and an
 * optional gradient track. currentValue = minValue + position * stepValue.
 */
public final class StepSlider extends View {
    public final int steps;
    /** Radius in dp of the step dots; 0 draws none. */
    public final float dotDp;
    public int position;
    public float shown;
    public float minValue;
    public float stepValue = 1f;
    public float currentValue;
    public int[] trackColors;
    public String startLabel;
    public String endLabel;
    public final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public PanelValueAction listener;
    public ValueAnimator animator;
    private float startW, endW, trackLeft, trackRight;
    private final Paint track = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumb = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final float density;

    public StepSlider(Context context, int steps, float dotDp) {
        super(context);
        this.steps = steps;
        this.dotDp = dotDp;
        density = context.getResources().getDisplayMetrics().density;
        track.setColor(context.getColor(R.color.zy_white_08));
        fill.setColor(context.getColor(R.color.zy_accent));
        thumb.setColor(context.getColor(R.color.zy_text_hi));
    }

    public final void measureLabels() {
        startW = startLabel != null ? labelPaint.measureText(startLabel) : 0f;
        endW = endLabel != null ? labelPaint.measureText(endLabel) : 0f;
    }

    public final void layoutTrack(int width) {
        float pad = 10f * density;
        trackLeft = startW > 0 ? startW + 2 * pad : pad;
        trackRight = width - (endW > 0 ? endW + 2 * pad : pad);
    }

    public final void setValue(int pos, boolean animate) {
        position = Math.max(0, Math.min(steps - 1, pos));
        currentValue = minValue + position * stepValue;
        AnimUtils.cancel(animator);
        if (animate) {
            animator = AnimUtils.animateFloat(shown, position, 250L, 0L, Interpolators.STANDARD, v -> {
                shown = v;
                invalidate();
            });
        } else {
            shown = position;
            invalidate();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int ow, int oh) {
        layoutTrack(w);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (!isEnabled()) return false;
        int a = e.getActionMasked();
        if (a == MotionEvent.ACTION_DOWN) getParent().requestDisallowInterceptTouchEvent(true);
        if (a == MotionEvent.ACTION_DOWN || a == MotionEvent.ACTION_MOVE || a == MotionEvent.ACTION_UP) {
            float w = trackRight - trackLeft;
            if (w <= 0 || steps < 2) return true;
            float frac = Math.max(0f, Math.min(1f, (e.getX() - trackLeft) / w));
            int p = Math.round(frac * (steps - 1));
            if (p != position) {
                setValue(p, false);
                if (listener != null) listener.onValue(p);
            }
            return true;
        }
        return a == MotionEvent.ACTION_CANCEL;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight(), cy = h / 2f, th = 4f * density;
        if (trackRight <= trackLeft) return;
        setAlpha(isEnabled() ? 1f : 0.38f);
        if (startLabel != null) canvas.drawText(startLabel, 10f * density, cy - (labelPaint.ascent() + labelPaint.descent()) / 2, labelPaint);
        if (endLabel != null) canvas.drawText(endLabel, trackRight + 10f * density, cy - (labelPaint.ascent() + labelPaint.descent()) / 2, labelPaint);
        rect.set(trackLeft, cy - th / 2, trackRight, cy + th / 2);
        if (trackColors != null && trackColors.length > 1) {
            track.setShader(new LinearGradient(trackLeft, 0, trackRight, 0, trackColors, null, Shader.TileMode.CLAMP));
        }
        canvas.drawRoundRect(rect, th / 2, th / 2, track);
        float x = steps > 1 ? trackLeft + (trackRight - trackLeft) * shown / (steps - 1) : trackLeft;
        if (trackColors == null) {
            rect.right = x;
            canvas.drawRoundRect(rect, th / 2, th / 2, fill);
        }
        if (dotDp > 0 && steps > 1) {
            for (int i = 0; i < steps; i++) {
                float dx = trackLeft + (trackRight - trackLeft) * i / (steps - 1);
                canvas.drawCircle(dx, cy, dotDp * density / 4f, i <= shown ? fill : track);
            }
        }
        canvas.drawCircle(x, cy, 8f * density, thumb);
    }
}
