/*
 * Draws a 270-degree rounded arc whose start angle a repeating ValueAnimator moves from 0 to 360
 * degrees each second. The animator is created on attach and cancelled on detach, so it runs only
 * while the view is in a window. When the host asks for reduced motion, no animator starts and the
 * arc stays at its starting angle.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.selderel.optimize.R;

/** A small arc turning once a second while attached, shown on the offline dialog's trying button. */
public final class SpinnerView extends View {
    public final NetworkOffDialog host;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF rect = new RectF();
    public ValueAnimator animator;
    public float angle;

    public SpinnerView(NetworkOffDialog host, Context context) {
        super(context);
        this.host = host;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(host.dp(2f));
        paint.setColor(context.getColor(R.color.zy_nt_try_text));
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (host.reduceMotion) return;
        animator = ValueAnimator.ofFloat(0f, 360f);
        animator.setDuration(1000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(a -> {
            angle = (Float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    public void onDetachedFromWindow() {
        if (animator != null) animator.cancel();
        animator = null;
        super.onDetachedFromWindow();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Insetting by the stroke width keeps the whole stroke inside the view. For example, a 2
        // dp stroke at density 3 is 6 px, so a 48 px view draws its arc in a 36 px box.
        float inset = paint.getStrokeWidth();
        rect.set(inset, inset, getWidth() - inset, getHeight() - inset);
        // Subtracting 90 puts the arc's start at the top when angle is 0.
        canvas.drawArc(rect, angle - 90f, 270f, false, paint);
    }
}
