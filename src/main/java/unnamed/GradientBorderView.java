/*
 * Draws a pill-shaped gradient fill with a solid band over it, along the upper edge when
 * borderOffset is positive, as thick as the dialog's borderOffset. The gradient and both paths are
 * rebuilt only in onSizeChanged, so a later borderOffset change shows only after the next size
 * change.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.view.View;

/**
 * Rounded shape filled with a linear gradient, plus a solid-colored edge where
 * the shape reaches past a copy of itself shifted down by the dialog's offset.
 */
public final class GradientBorderView extends View {
    public final PremiumDialog parent;
    public final Paint gradientPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint solidPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Path outerPath = new Path();
    public final Path ringPath = new Path();
    public final float angle;
    public final int[] colors;
    public final float[] positions;

    public GradientBorderView(PremiumDialog dialog, float angle, int[] colors, float[] positions, int color) {
        super(dialog.context);
        parent = dialog;
        this.angle = angle;
        this.colors = colors;
        this.positions = positions;
        solidPaint.setColor(color);
    }

    @Override
    public final void onDraw(Canvas c) {
        c.drawPath(outerPath, gradientPaint);
        c.drawPath(ringPath, solidPaint);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        double angRad = Math.toRadians((double) angle);
        float dirX = (float) Math.sin(angRad);
        float dirY = (float) (-Math.cos(angRad));
        // This is the length of the box's projection on the gradient direction, so the gradient
        // spans the view from corner to corner. For example, angle 90 gives dirX 1, dirY about 0
        // and dx = w, a left-to-right gradient across the middle. Angle 0 gives dx = h, running
        // from y = h at the bottom to y = 0 at the top.
        float dx = Math.abs(w * dirX) + Math.abs(h * dirY);
        float cx = (float) w / 2.0f;
        float cy = (float) h / 2.0f;
        float shift1 = (dirX * dx) / 2.0f;
        float shift2 = (dirY * dx) / 2.0f;
        gradientPaint.setShader(new LinearGradient(cx - shift1, cy - shift2, cx + shift1, cy + shift2,
                colors, positions, Shader.TileMode.CLAMP));
        // Half the shorter side makes the short ends fully round.
        float radius = Math.min(w, h) / 2.0f;
        outerPath.reset();
        RectF rectF = new RectF(0.0f, 0.0f, w, h);
        Path.Direction direction = Path.Direction.CW;
        outerPath.addRoundRect(rectF, radius, radius, direction);
        Path innerPath = new Path();
        float fOffset = parent.borderOffset;
        innerPath.addRoundRect(new RectF(0.0f, fOffset, w, h + fOffset), radius, radius, direction);
        ringPath.reset();
        // Keeps the part of the shape not covered by its copy shifted down by borderOffset,
        // leaving a band of that height.
        ringPath.op(outerPath, innerPath, Path.Op.DIFFERENCE);
    }
}
