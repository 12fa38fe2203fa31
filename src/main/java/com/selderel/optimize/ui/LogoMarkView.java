package com.selderel.optimize.ui;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.selderel.optimize.R;

import unnamed.AbstractDecoder;
import unnamed.AlphaColors;
import unnamed.ViewStyleables;

/**
 * Renders the mark: three stacked parallelograms (the middle one in the
 * accent color) plus two half-transparent accent slivers, with an
 * optional soft glow behind them.
 *
 * All geometry is in the mark's native 100x100 coord space. The colored
 * geometry is drawn once to an offscreen bitmap, a blurred alpha mask is
 * extracted from it for the glow, and onDraw only blits the two baked
 * bitmaps.
 */
public class LogoMarkView extends View {

    // Three stacked parallelograms.
    public static final float[][] markPolygons = {
            {34f, 22f, 84f, 22f, 76f, 34f, 26f, 34f},   // top
            {62f, 40f, 74f, 40f, 44f, 62f, 32f, 62f},   // middle
            {14f, 68f, 64f, 68f, 56f, 80f,  6f, 80f}    // bottom
    };

    // Accent slivers, drawn with partial alpha.
    public static final float[][] accentPolygons = {
            {70f, 68f, 82f, 68f, 74f, 80f, 62f, 80f},
            {88f, 22f, 94f, 22f, 86f, 34f, 80f, 34f}
    };

    // Paint for the glow; its color tints the extracted alpha mask.
    public final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    /**
     * Filled by extractAlpha with where the blurred mask sits relative to mainBitmap. The blur
     * spreads the mask past the bitmap's edges, so onDraw adds this offset to keep the glow lined
     * up with the mark.
     */
    public final int[] glowOffset = new int[2];

    // Offscreen render of the mark geometry.
    public Bitmap mainBitmap;
    // Blurred alpha mask of mainBitmap, drawn tinted behind it.
    public Bitmap glowBitmap;
    // The mainBitmap is padded out on every side by `margin` px so the
    // blurred glow has room to diffuse past the strict mark bounds.
    public float margin;

    /**
     * Attribute indices follow ViewStyleables.logoMarkView: 1 is the glow radius, 0 is the
     * strength.
     */
    public final float glowRadius;
    public final float glowStrength;

    public final int iceColor;
    public final int accentColor;

    public LogoMarkView(Context context) {
        this(context, null);
    }

    public LogoMarkView(Context context, AttributeSet attrs) {
        super(context, attrs);
        final Resources res = getResources();
        final float density = res.getDisplayMetrics().density;

        TypedArray a = context.obtainStyledAttributes(attrs, ViewStyleables.logoMarkView);
        glowRadius = a.getDimension(1, 6f * density);
        glowStrength = a.getFloat(0, 0.6f);
        a.recycle();

        iceColor = context.getColor(R.color.zy_ice);
        accentColor = context.getColor(R.color.zy_accent);
    }

    /**
     * pts holds x,y pairs starting with the first vertex. An odd length runs past the end of the
     * array at pts[i + 1]. The path is closed back to the first point.
     */
    public static Path buildPath(float[] pts) {
        Path p = new Path();
        p.moveTo(pts[0], pts[1]);
        for (int i = 2; i < pts.length; i += 2) {
            p.lineTo(pts[i], pts[i + 1]);
        }
        p.close();
        return p;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // Nothing is drawn until onSizeChanged has seen a positive size.
        if (mainBitmap == null) return;
        if (glowBitmap != null) {
            canvas.drawBitmap(glowBitmap,
                    -margin + glowOffset[0],
                    -margin + glowOffset[1], paint);
        }
        // Drawing at -margin puts the mark's 0..100 space at the view origin. The padding falls
        // outside the view bounds.
        canvas.drawBitmap(mainBitmap, -margin, -margin, null);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w <= 0 || h <= 0) return;

        float blur = glowRadius / 2f;
        // For glowRadius 12px (6dp at density 2): blur is 6, and margin is ceil(18) + 2 = 20px per
        // side.
        margin = (float) Math.ceil(blur * 3f) + 2f;

        mainBitmap = Bitmap.createBitmap(
                (int) (w + 2f * margin), (int) (h + 2f * margin),
                Bitmap.Config.ARGB_8888);
        Canvas bc = new Canvas(mainBitmap);
        bc.translate(margin, margin);
        // Width and height scale separately, so a view that is not square stretches the mark.
        bc.scale(w / 100f, h / 100f);

        // Draw the opaque parallelograms; the middle one uses the accent color.
        Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        for (int i = 0; i < markPolygons.length; i++) {
            // Index 1 is the middle parallelogram in markPolygons.
            fillPaint.setColor(i == 1 ? accentColor : iceColor);
            bc.drawPath(buildPath(markPolygons[i]), fillPaint);
        }

        // Draw the two accent slivers with partial alpha (128/255).
        fillPaint.setColor(AlphaColors.withAlpha(accentColor, 128));
        for (int i = 0; i < accentPolygons.length; i++) {
            bc.drawPath(buildPath(accentPolygons[i]), fillPaint);
        }

        // Build the glow from the combined shape: blur the shape's own
        // alpha silhouette, then tint it through `paint` when drawing.
        glowBitmap = null;
        // A zero strength or radius leaves glowBitmap null, and onDraw then draws only the mark.
        if (glowStrength > 0f && blur > 0f) {
            Paint alphaFind = new Paint();
            alphaFind.setMaskFilter(AbstractDecoder.blurFilter(blur));
            glowBitmap = mainBitmap.extractAlpha(alphaFind, glowOffset);

            int glowBase = getContext().getColor(R.color.zy_orb_glow);
            // Glow alpha scales the color's own alpha. Base alpha 255 with strength 0.6 gives 153.
            int glowColor = AlphaColors.withAlpha(glowBase,
                    Math.round(glowStrength * Color.alpha(glowBase)));
            paint.setColor(glowColor);
        }
    }
}
