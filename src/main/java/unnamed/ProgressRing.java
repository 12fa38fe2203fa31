/*
 * onDraw draws the whole ring from the two flags each time; while spinning it keeps requesting the
 * next frame itself, and a change to either flag shows only on the next draw.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.view.View;

import com.selderel.optimize.R;

/**
 * The token dialog's loading ring: a track and a quarter arc that turns while {@code spinning}.
 * Nothing is drawn unless {@code visible}.
 */
public final class ProgressRing extends View {
    public boolean spinning;
    public boolean visible;
    public final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF oval = new RectF();

    public ProgressRing(Context context) {
        super(context);
        float stroke = 3f * context.getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(stroke);
        trackPaint.setColor(context.getColor(R.color.zy_white_08));
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(stroke);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setColor(context.getColor(R.color.zy_accent));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!visible) return;
        float inset = trackPaint.getStrokeWidth();
        // Inset by a full stroke width because a stroke straddles its path and would otherwise be
        // clipped at the view's edge.
        oval.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawOval(oval, trackPaint);
        // Uptime modulo 1000 times 0.36 turns once a second, so 250 ms gives 90°; when still, -90°
        // puts the arc at the top.
        float start = spinning ? (SystemClock.uptimeMillis() % 1000L) * 0.36f : -90f;
        canvas.drawArc(oval, start, 90f, false, arcPaint);
        if (spinning) postInvalidateOnAnimation();
    }
}
