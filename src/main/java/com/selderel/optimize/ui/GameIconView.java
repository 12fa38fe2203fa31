/*
 * Draws a bitmap clipped to a rounded square, or, without a bitmap, a tile of the given colour at
 * low opacity. setIcon stores both and redraws; onDraw works out the corner radius from the
 * current size each time.
 */
package com.selderel.optimize.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.selderel.optimize.R;

/**
 * An app icon in a rounded square. Without an icon it shows a tile of the icon colour (or a dim
 * placeholder when none is known).
 */
public class GameIconView extends View {
    /** Corner radius as a fraction of the smaller side. */
    public static final float CORNER_FRACTION = 0.28f;

    public Bitmap icon;
    public int color;
    public final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    public final Paint tilePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF bounds = new RectF();
    public final android.graphics.Path clip = new android.graphics.Path();

    public GameIconView(Context context) {
        this(context, null);
    }

    public GameIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        color = context.getColor(R.color.zy_white_08);
    }

    public void setIcon(Bitmap icon, int color) {
        this.icon = icon;
        this.color = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        bounds.set(0, 0, getWidth(), getHeight());
        if (bounds.isEmpty()) return;
        // Example: 100 × 80 gives a radius of 80 × 0.28 = 22.4.
        float r = Math.min(bounds.width(), bounds.height()) * CORNER_FRACTION;
        if (icon == null) {
            tilePaint.setColor(color);
            // setColor also resets the alpha, so the cap is applied after it. At most 64 of 255
            // keeps the tile dim, even for an opaque colour.
            tilePaint.setAlpha(Math.min(tilePaint.getAlpha(), 64));
            canvas.drawRoundRect(bounds, r, r, tilePaint);
            return;
        }
        clip.reset();
        // The clip is rebuilt on every draw, so it follows size changes.
        clip.addRoundRect(bounds, r, r, android.graphics.Path.Direction.CW);
        // save and restore keep the clip from affecting anything drawn after the icon.
        canvas.save();
        canvas.clipPath(clip);
        // A null source rectangle stretches the whole bitmap over the bounds.
        canvas.drawBitmap(icon, null, bounds, bitmapPaint);
        canvas.restore();
    }
}
