/*
 * Draws a fixed-size battery glyph: a rounded outline, a tip on its right, an inner bar whose
 * width follows fillLevel, and while charging a green bar with a centred bolt. Colours and the
 * tinted bolt are set up once in the constructor, and onDraw reads fillLevel and charging on every
 * redraw.
 */
package com.selderel.optimize.ui.gamespace;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.selderel.optimize.R;

public class BatteryIconView extends View {

    public static final int DEFAULT_STATE = 0;

    public float targetLevel;
    public float fillLevel;
    public boolean charging;
    public ValueAnimator fillAnimator;
    public final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint boltPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF rect = new RectF();
    public final Path path = new Path();
    public final float density = getResources().getDisplayMetrics().density;

    public final int greenColor;
    public final int accentFillColor;
    public final Drawable boltIcon;

    public BatteryIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        greenColor = context.getColor(R.color.zy_pf_green);
        final int color = context.getColor(R.color.zy_accent);
        accentFillColor = context.getColor(R.color.zy_accent_fill);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(density * 2.5f);
        strokePaint.setColor(color);
        boltPaint.setColor(color);
        // mutate() gives this view its own drawable state, so the tint set below does not change
        // other users of the same icon.
        boltIcon = context.getDrawable(R.drawable.ic_bolt).mutate();
        boltIcon.setTint(context.getColor(R.color.zy_on_accent));
    }

    @Override
    public final void onDetachedFromWindow() {
        if (fillAnimator != null) fillAnimator.cancel();
        super.onDetachedFromWindow();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // The glyph is always 74 by 34 dp, drawn from the top-left corner; the view's own width
        // and height are not used.
        final float w = 74 * density;
        final float h = 34 * density;
        final float strokeW = 2.5f * density;
        final float stroke = strokeW / 2;
        final float tipW = 5 * density;
        final float tipH = 13 * density;
        final float radius = 8 * density;
        final float padding = strokeW + 3 * density;

        // At density 2, padding is 5 + 6 = 11 px and fillW is 148 - 22 = 126 px, so a fillLevel of
        // 0.5 ends the bar at 11 + 63 = 74 px.
        float fillW = w - 2 * padding;

        // Fill
        if (fillLevel > 0) {
            fillPaint.setColor(charging ? greenColor : accentFillColor);
            rect.set(padding, padding, padding + fillW * fillLevel, h - padding);
            canvas.drawRoundRect(rect, 3 * density, 3 * density, fillPaint);
        }

        // Body outline
        rect.set(stroke, stroke, w - stroke, h - stroke);
        // Insetting by half the stroke keeps the centred stroke inside the box, and reducing the
        // radius by the same amount keeps the outer curve at 8 dp.
        canvas.drawRoundRect(rect, radius - stroke, radius - stroke, strokePaint);

        // Terminal tip, rounded on its right side only
        float tx = w - strokeW + 8 * density;
        // At density 1 the tip spans x 74.5 to 79.5 and y 10.5 to 23.5, just right of the 74 dp
        // body.
        float ty = 8 * density + strokeW;
        float tipR = 3 * density;
        path.rewind();
        // Radii are x,y pairs from top-left going clockwise, so only the right-hand corners are
        // rounded.
        path.addRoundRect(new RectF(tx - tipW, ty, tx, ty + tipH),
                new float[]{0, 0, tipR, tipR, tipR, tipR, 0, 0}, Path.Direction.CW);
        canvas.drawPath(path, boltPaint);

        // Charging bolt icon
        if (charging) {
            int iconSize = Math.round(20 * density);
            int cx = Math.round(w / 2f);
            int cy = Math.round(h / 2f);
            int left = cx - iconSize / 2;
            int top = cy - iconSize / 2;
            boltIcon.setBounds(left, top, left + iconSize, top + iconSize);
            boltIcon.draw(canvas);
        }
    }
}
