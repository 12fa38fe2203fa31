package com.selderel.optimize.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import unnamed.MaskFilters;
import unnamed.ShadowSpec;
import unnamed.Styleables;

/**
 * A [FrameLayout] that draws a solid (or linear gradient) background, an optional border (dashed if
 * requested), an optional radial glow, and two cross-faded sets of layered drop shadows.
 *
 * ### Corner radius
 * When [circular] = `true` the radius is half the minor axis, so the shape is a circle or a pill.
 * When [circular] = `false` [cornerRadius] is used, capped to half the minor axis so the shape
 * never becomes self-intersecting.
 *
 * ### Content clipping
 * When [clipContent] = `true` all children are clipped to the shape's rounded rect, inset by the
 * border width.
 *
 * ### Layered shadows
 * [setShadowsA] / [setShadowsB] accept any number of [ShadowSpec]s. Each [ShadowSpec] carries its
 * own color, blur, spread and vertical offset. Each set is rendered into its own bitmap: ALPHA_8
 * tinted with the shared RGB color (alpha forced to 255) when all layers share one RGB color,
 * ARGB_8888 otherwise. [setShadowMix] cross-fades between the two sets.
 *
 * ### Gradient background
 * The gradient angle is a CSS angle: 0 = to top, 90 = to right, 180 = to bottom (default),
 * 270 = to left. The gradient line is projected so the gradient covers the full box. The mid stop
 * position defaults to `0.5`.
 *
 * ### Glow effect
 * A `RadialGradient` oval placed at the top-right corner inside the border, shifted by
 * [glowOffsetX] / [glowOffsetY]. [glowColor] fades to transparent at [glowStop] (default `0.7`).
 * Child views are drawn above the glow.
 *
 * ### View alpha
 * `alpha` is applied to the group: shadows fade together with the shape.
 */
public class ZyBox extends FrameLayout {

    //region Fields: configuration

    /** Corner radius in pixels. */
    public float cornerRadius  = 0f;

    /** When `true`, the corner radius is half the minor axis (circle / pill). */
    public boolean circular    = false;

    public int bg              = Color.TRANSPARENT;
    public int borderColor     = Color.TRANSPARENT;
    public final boolean clipContent;
    public boolean borderDashed = false;

    /** Border stroke width in pixels. 0 = no border. */
    public float borderWidth;

    /**
     * Shadows for state A (setter or XML attributes).
     * An empty array hides the state-A shadow.
     */
    public ShadowSpec[] shadowsA = new ShadowSpec[0];

    /**
     * Shadows for state B (setter only).
     * An empty array hides the state-B shadow.
     */
    public ShadowSpec[] shadowsB = new ShadowSpec[0];

    // Glow attributes (glowSize 0 = disabled)
    public final float glowSize;
    public final float glowOffsetX;
    public final float glowOffsetY;
    public final int   glowColor;
    public final float glowStop;

    // Linear gradient fill attributes.
    // Colors and positions are stored separately so both the 2-stop and 3-stop cases are handled generically.
    // [gradientMidColor] / [gradientMidPosition] are used only when [hasGradientMid] = `true`.
    public final int   gradientStartColor;
    public final int   gradientMidColor;
    public final int   gradientEndColor;
    public final float gradientMidPosition;
    public final float gradientAngle;

    /**
     * Cross-fade ratio between [shadowsA] and [shadowsB].
     * 0 = only A, 1 = only B, 0.5 = equal blend.
     */
    public float shadowMix;

    public final boolean hasGradient;
    public final boolean hasGradientMid;
    //endregion

    //region Fields: internal

    /** Pre-rendered shadow bitmap + layer origin for [shadowsA]. Recomputed on resize / setShadowsA(). */
    public android.graphics.Bitmap shadowBitmapA;
    public float shadowOffsetA;

    /** Pre-rendered shadow bitmap + layer origin for [shadowsB]. Recomputed on resize / setShadowsB(). */
    public android.graphics.Bitmap shadowBitmapB;
    public float shadowOffsetB;

    /** ARGB color used to tint shadowBitmapA (alpha forced to 255). */
    public int shadowColorA;
    /** ARGB color used to tint shadowBitmapB (alpha forced to 255). */
    public int shadowColorB;

    public final Paint fillPaint   = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint glowPaint   = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint shadowPaint = new Paint(Paint.FILTER_BITMAP_FLAG);

    public final Path  clipPath = new Path();
    public final RectF fillRect = new RectF();
    public final RectF glowRect = new RectF();
    //endregion

    //region Construction

    public ZyBox(Context context) {
        this(context, null);
    }

    public ZyBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        // FrameLayout skips onDraw by default, which would hide the shadows, fill and border.
        setWillNotDraw(false);
        setClipToPadding(false);
        // Children are not clipped to this view's bounds or padding. Shape clipping happens only
        // in dispatchDraw when clipContent is set.
        setClipChildren(false);

        TypedArray a = context.obtainStyledAttributes(attrs, Styleables.ZyBox);

        cornerRadius = a.getDimension(16, 0);
        circular = a.getBoolean(15, false);
        bg = a.getColor(0, Color.TRANSPARENT);

        // Gradient background: hasGradient = `true` only when the start color is explicitly set.
        hasGradient = a.hasValue(14);
        gradientStartColor = a.getColor(14, Color.TRANSPARENT);
        hasGradientMid = a.hasValue(12);
        gradientMidColor = a.getColor(12, Color.TRANSPARENT);
        gradientEndColor = a.getColor(11, Color.TRANSPARENT);
        gradientMidPosition = a.getFloat(13, 0.5f);
        gradientAngle = a.getFloat(10, 180f);

        // Border
        borderWidth = a.getDimension(3, 0);
        borderColor = a.getColor(1, Color.TRANSPARENT);

        // State-A shadow: only created when its color has a non-zero alpha
        final int shadowAColor = a.getColor(18, Color.TRANSPARENT);
        // Unsigned shift takes the alpha byte, so an opaque color gives 255 rather than a negative
        // value.
        if ((shadowAColor >>> 24) != 0) {
            ShadowSpec spec = new ShadowSpec(
                    a.getDimension(20, 0f),
                    a.getDimension(17, 0f),
                    a.getDimension(19, 0f),
                    shadowAColor);
            shadowsA = new ShadowSpec[]{spec};
        }

        // clipContent
        clipContent = a.getBoolean(4, false);
        // borderDashed
        borderDashed = a.getBoolean(2, false);

        // Glow
        glowSize    = a.getDimension(7, 0f);
        glowOffsetX = a.getDimension(6, 0f);
        glowOffsetY = a.getDimension(9, 0f);
        glowColor   = a.getColor(5, Color.TRANSPARENT);
        glowStop    = a.getFloat(8, 0.7f);

        a.recycle();

        // Initialize Paint defaults (the stroke color is applied in onDraw)
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(borderWidth);
    }

    /**
     * Creates a [ZyBox] from code without XML.
     *
     * @param context     the Context wrapper from the calling code.
     * @param cornerRadiusDp corner radius in DP converted to px using the display density.
     * @param circular    when `true` the shape is fully rounded (circle / pill).
     * @param borderWidthDp  border stroke width in DP converted to px.
     * @return a new [ZyBox]
     */
    public static ZyBox create(Context context, float cornerRadiusDp, boolean circular,
                               float borderWidthDp) {
        ZyBox box = new ZyBox(context);
        float density = context.getResources().getDisplayMetrics().density;
        // Example: 8 dp at density 2.75 gives 22 px.
        box.cornerRadius = cornerRadiusDp * density;
        box.circular = circular;
        box.borderWidth = borderWidthDp * density;
        // The paint keeps its own stroke width, so it must be set again after borderWidth changes.
        box.borderPaint.setStrokeWidth(box.borderWidth);
        return box;
    }
    //endregion

    //region Layout

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (hasGradient) {

            // Projection half-length: distance from the center to the gradient start
            double rad = Math.toRadians(gradientAngle);
            float dx = (float) Math.sin(rad);
            // Screen y grows downward, so cos is negated: angle 0 gives dy=-1, pointing up ("to
            // top").
            float dy = (float) -Math.cos(rad);
            // Half-length of the box projected onto the gradient direction, so the 0 and 1 stops
            // land on opposite corners. Example: w=200, h=100, angle 180 gives dx≈0, dy=1,
            // projHalf=50, so the gradient runs from (100,0) to (100,100). At angle 45 it is about
            // (141.4+70.7)/2≈106, which reaches past the edge midpoints to the corners.
            float projHalf = (Math.abs(w * dx) + Math.abs(h * dy)) / 2f;
            float cx = w / 2f, cy = h / 2f;
            int[] colors = hasGradientMid ? new int[]{gradientStartColor, gradientMidColor, gradientEndColor}
                    : new int[]{gradientStartColor, gradientEndColor};
            float[] positions = hasGradientMid ? new float[]{0f, gradientMidPosition, 1f}
                    : new float[]{0f, 1f};

            Shader shader = new LinearGradient(
                    cx - dx * projHalf, cy - dy * projHalf, cx + dx * projHalf, cy + dy * projHalf,
                    colors, positions, Shader.TileMode.CLAMP
            );
            fillPaint.setShader(shader);
        }

        // Clip path (inset by border so children don't overlap the stroke)
        float crSmall = Math.max(0f, getCornerRadius(w, h) - borderWidth);
        clipPath.reset();
        clipPath.addRoundRect(
                new RectF(borderWidth, borderWidth, w - borderWidth, h - borderWidth),
                crSmall, crSmall, Path.Direction.CW);

        // Build dashed border path effect
        updateBorderDash(w, h);

        // Glow gradient
        if (glowSize > 0f) {
            // anchor = top-right corner inside the border + user offset
            float anchorX = w - borderWidth + glowOffsetX;
            float anchorY = borderWidth     + glowOffsetY;

            // The oval spans [[anchorX-glowSize, anchorY], [anchorX, anchorY+glowSize]].
            glowRect.set(anchorX - glowSize, anchorY,
                    anchorX,            anchorY + glowSize);

            // Half the diagonal of the glowSize square. Example: glowSize 40 gives radius ≈28.3,
            // so with glowStop 0.7 the fade ends at ≈19.8 px, just inside the oval's 20 px edge
            // and not cut off by it.
            float radius = (float)(Math.sqrt(2.0) * (glowSize / 2f));
            float cx = glowRect.centerX();
            float cy = glowRect.centerY();
            RadialGradient glow = new RadialGradient(
                    cx, cy, radius,
                    new int[]{glowColor, glowColor & 0x00FFFFFF},
                    new float[]{0f, glowStop},
                    Shader.TileMode.CLAMP);
            glowPaint.setShader(glow);
        }

        // Rebuild multi-layer shadow bitmaps
        updateShadows();
    }

    /**
     * Returns the effective corner radius in pixels for a shape of the given dimensions.
     * When [circular] = `true`, half the minor axis for a fully round shape.
     * When [circular] = `false`, caps [cornerRadius] to prevent self-intersection.
     */
    public final float getCornerRadius(int w, int h) {
        // Example: w=200, h=80. Circular gives 40, and a cornerRadius of 60 is also capped to 40.
        return circular
                ? Math.min(w, h) / 2f
                : Math.min(cornerRadius, Math.min(w, h) / 2f);
    }
    //endregion

    //region Drawing

    @Override
    public final void draw(Canvas canvas) {
        // Group alpha in [0..255]
        int alphaValue = Math.round((getAlpha()) * 255);
        if (alphaValue >= 255) {
            super.draw(canvas);
            return;
        } else if (alphaValue <= 0) {
            return;
        }
        // Shadows are drawn outside the View's bounds, so the saveLayer bounds are widened
        // by the shadow bleed; otherwise the layer would cut off the shadows.
        float shadowBleed = 0f;
        // The offsets are -pad, so negating them gives how far each bitmap reaches outside the
        // view. Both sets count because both can be drawn during a cross-fade.
        if (shadowBitmapA != null) shadowBleed = Math.max(shadowBleed, -shadowOffsetA);
        if (shadowBitmapB != null) shadowBleed = Math.max(shadowBleed, -shadowOffsetB);
        shadowBleed = Math.max(0f, shadowBleed);
        final int count = canvas.saveLayerAlpha(
                -shadowBleed, -shadowBleed,
                getWidth() + shadowBleed, getHeight() + shadowBleed,
                alphaValue);
        super.draw(canvas);
        canvas.restoreToCount(count);
    }

    @Override
    public final boolean onSetAlpha(int alpha) {
        // Alpha is applied in draw() through a layer that also covers the shadows.
        return true;
    }

    @Override
    public void onDraw(Canvas canvas) {
        final int w = getWidth();
        final int h = getHeight();
        final float r = getCornerRadius(w, h);

        // 1. Cross-faded shadows: draw A fading out + B fading in.
        //    An ALPHA_8 bitmap is tinted with its shadow color.
        //    drawBitmap renders outside the View bounds (shadows bleed freely).
        if (shadowBitmapA != null && shadowMix < 1f) {
            shadowPaint.setColor(shadowColorA);
            // setAlpha must follow setColor, which replaces the alpha. Example: mix 0.25 gives A
            // alpha 191 and B alpha 64. For an ALPHA_8 bitmap the paint color is the tint. For
            // ARGB_8888 only its alpha matters.
            shadowPaint.setAlpha(Math.round((1f - shadowMix) * 255));
            canvas.drawBitmap(shadowBitmapA, shadowOffsetA, shadowOffsetA, shadowPaint);
        }
        if (shadowBitmapB != null && shadowMix > 0f) {
            shadowPaint.setColor(shadowColorB);
            shadowPaint.setAlpha(Math.round(shadowMix * 255));
            canvas.drawBitmap(shadowBitmapB, shadowOffsetB, shadowOffsetB, shadowPaint);
        }

        // 2. Fill background: the gradient shader set in onSizeChanged, or the solid bg color.
        //    drawRoundRect fills edge-to-edge of the View rect.
        if (hasGradient || (bg >>> 24) != 0) {
            Paint fill = fillPaint;
            // With a gradient the shader from onSizeChanged supplies the color, so bg is ignored.
            if (!hasGradient) {
                fill.setColor(bg);
            }
            fillRect.set(0, 0, w, h);
            canvas.drawRoundRect(fillRect, r, r, fill);
        }

        // 3. Draw border: inscribed within the fill rect.
        if (borderWidth > 0f && (borderColor >>> 24) != 0) {
            // A stroke is centered on its path, so the rect is inset by half the width to keep the
            // whole stroke inside the view. The radius is reduced by the same amount so the
            // stroke's outer edge follows the fill's curve. Example: border 4 gives a 2 px inset.
            float half = borderWidth / 2f;
            fillRect.set(half, half, w - half, h - half);
            // Re-apply the stroke color (it may have been changed by setBorderColor())
            Paint stroke = borderPaint;
            stroke.setColor(borderColor);
            canvas.drawRoundRect(fillRect, r - half, r - half, stroke);
        }
    }

    // Dispatch draw

    /**
     * Called from [dispatchDraw] before the child views are drawn.
     * Override this method in subclasses to draw content on top of the background and glow
     * but below the child views.
     */
    public void drawContent(Canvas canvas) {
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        // Apply shape clip so children do not overflow beyond the rounded shape boundary.
        // clipContent = `true` to clip. Default = `false`.
        // The clip path is inset by the border width.
        final boolean doClip = clipContent;
        if (doClip) {
            // Paired with the restore below, so the clip does not stay on the canvas after the
            // children are drawn.
            canvas.save();
            canvas.clipPath(clipPath);
        }

        // Radial glow on the top-right of the content shape, drawn above the shape fill
        if (glowSize > 0f) {
            canvas.drawOval(glowRect, glowPaint);
        }

        // Subclass content: drawn above the glow, below child Views
        drawContent(canvas);

        // Draw child Views (text, images, etc.)
        super.dispatchDraw(canvas);

        if (doClip) {
            canvas.restore();
        }
    }
    //endregion

    //region Public setters

    /**
     * Sets the shadows for state A.
     * Each [ShadowSpec] carries its own color, blur, spread and offsetY.
     * Pass zero specs to hide the state-A shadow entirely.
     *
     * @param specs  Shadow layers.
     */
    public void setShadowsA(ShadowSpec... specs) {
        shadowsA = specs;
        updateShadows();
        invalidate();
    }

    /**
     * Sets the shadows for state B.
     * Same semantics as [setShadowsA] but independent of the A set.
     */
    public void setShadowsB(ShadowSpec... specs) {
        shadowsB = specs;
        updateShadows();
        invalidate();
    }

    /**
     * Sets the cross-fade ratio between state A and state B shadows.
     *
     * @param mix  0 = only A, 1 = only B, 0.5 = equal blend.
     */
    public void setShadowMix(float mix) {
        shadowMix = mix;
        invalidate(); // shadow alpha changed, redraw shadow area
    }

    /** Returns the cross-fade ratio between state A and state B shadows. */
    public float getShadowMix() {
        return shadowMix;
    }

    /** Sets the background color and redraws. */
    public void setBg(int color) {
        bg = color;
        invalidate();
    }

    /** Returns the current background color. */
    public int getBg() {
        return bg;
    }

    /** Sets the border color and redraws. */
    public void setBorderColor(int color) {
        borderColor = color;
        invalidate();
    }

    /** Returns the current border color. */
    public int getBorderColor() {
        return borderColor;
    }

    /**
     * Enables or disables dashed border rendering.
     * Builds a [DashPathEffect] with a 3:2 dash to gap ratio, sized so the pattern divides
     * the perimeter evenly.
     */
    public void setBorderDashed(boolean dashed) {
        // Skips rebuilding the effect when the value is unchanged.
        if (borderDashed == dashed) return;
        borderDashed = dashed;
        updateBorderDash(getWidth(), getHeight());
        invalidate();
    }

    /**
     * Sets or clears the dash effect on the border paint for the given size.
     */
    public final void updateBorderDash(int w, int h) {
        // Apply dash effect sized to divide the perimeter evenly
        if (!borderDashed || borderWidth <= 0f || w <= 0 || h <= 0) {
            borderPaint.setPathEffect(null);
            return;
        }
        float half = borderWidth / 2f;
        Path path = new Path();
        path.addRoundRect(new RectF(half, half, w - half, h - half),
                getCornerRadius(w, h) - half,
                getCornerRadius(w, h) - half,
                Path.Direction.CW);
        float perimeter = new PathMeasure(path, true).getLength();
        // Nearest whole number of dash + gap periods that fits the perimeter
        float unit = borderWidth * 3f;   // dash = 3 x width
        float gapUnit = borderWidth * 2f;   // gap  = 2 x width, dash:gap = 3:2
        float period = unit + gapUnit;
        // Rounds the period count so the dashes close on the perimeter with no partial dash at the
        // seam. It is at least 1 for tiny shapes. Example: border 2 gives dash 6, gap 4, period
        // 10. A perimeter of 203 gives n=20, dashLen≈6.09, gapLen≈4.06.
        int   n      = Math.max(1, Math.round(perimeter / period));
        float dashLen = perimeter / n * unit / period;
        float gapLen  = perimeter / n - dashLen;
        borderPaint.setPathEffect(new DashPathEffect(new float[]{dashLen, gapLen}, 0f));
    }
    //endregion

    //region Shadow bitmap rendering

    /**
     * Re-renders both shadow bitmaps (A and B) for the current View dimensions.
     * Called from [onSizeChanged], [setShadowsA], and [setShadowsB].
     * [onDraw] draws each bitmap at its stored offset.
     */
    public final void updateShadows() {
        // Width and height are 0 before layout, so calls made earlier leave null bitmaps.
        // onSizeChanged renders again at the real size.
        final int w = getWidth();
        final int h = getHeight();
        shadowBitmapA = createShadowBitmap(shadowsA, w, h, true);
        shadowBitmapB = createShadowBitmap(shadowsB, w, h, false);
    }

    /**
     * Renders all shadow layers for `specs` into one bitmap. When all layers share the same
     * RGB color the bitmap is ALPHA_8 and the tint color (alpha forced to 255) is stored in
     * [shadowColorA]/[shadowColorB]; otherwise it is ARGB_8888 and the tint is opaque black.
     *
     * Technique: `clipOutPath(shapeRect)` punches out the shape, then each spec draws a
     * blurred rounded-rect into the offscreen bitmap.
     *
     * Layer origin in the View = `(-pad, -pad)` where `pad` covers the largest
     * `|offsetY| + 1.5 * blur + spread`, plus 2 px. Stored in [shadowOffsetA]/[shadowOffsetB].
     *
     * Returns `null` when the size is empty or `specs` is empty so [onDraw] skips drawing.
     */
    public final android.graphics.Bitmap createShadowBitmap(ShadowSpec[] specs, int w, int h,
                                                       boolean isStateA) {
        if (w <= 0 || h <= 0 || specs.length == 0) return null;

        // Compute the maximum extent (|offsetY| + 3 blur radii + spread) across all specs
        float pad = 2f;
        for (ShadowSpec spec : specs) {
            // Extent is |offsetY| + three blur radii + spread, rounded up, plus 2 px. Example:
            // offsetY 4, blur 8, spread 2 gives 4+12+2=18, so pad=20.
            pad = Math.max(pad, (float) Math.ceil(Math.abs(spec.offsetY) + (spec.blur / 2f * 3f + spec.spread)) + 2f);
        }

        // Alpha mode: if all layers share the same RGB tint, use ALPHA_8 (1 byte/pixel) to
        // save memory. Falls back to ARGB_8888 only when layers have different colors.
        int firstRgb = specs[0].color & 0x00FFFFFF;
        boolean uniform = true;
        // Only RGB is compared. Layers that differ in alpha alone stay ALPHA_8, because each alpha
        // is kept in the mask.
        for (ShadowSpec s : specs) if ((s.color & 0x00FFFFFF) != firstRgb) { uniform = false; break; }

        // Example: w=100 and pad=20 give a 140 px wide bitmap.
        int bw = (int) Math.ceil(w + 2f * pad);
        int bh = (int) Math.ceil(h + 2f * pad);
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(bw, bh,
                uniform ? android.graphics.Bitmap.Config.ALPHA_8 : android.graphics.Bitmap.Config.ARGB_8888);

        // Alpha is forced to 255 so the crossfade alpha set in onDraw is the only fade. In
        // ARGB_8888 mode black is used only for its alpha, because the bitmap keeps its own
        // colors.
        if (isStateA) shadowColorA = 0xFF000000 | (uniform ? firstRgb : 0x00000000);
        else          shadowColorB = 0xFF000000 | (uniform ? firstRgb : 0x00000000);

        Canvas c = new Canvas(bitmap);
        float r = getCornerRadius(w, h);

        // Clip-out: punch the shape rect so shadows never tint the shape interior
        Path clip = new Path();
        // The bitmap is drawn at (-pad,-pad), so the view's (0,0) maps to (pad,pad) here.
        clip.addRoundRect(new RectF(pad, pad, pad + w, pad + h), r, r, Path.Direction.CW);
        c.save();
        // clipOutPath needs API level 26 or later.
        c.clipOutPath(clip);

        // Draw the layers from the last spec to the first.
        for (int i = specs.length - 1; i >= 0; i--) {
            ShadowSpec spec = specs[i];
            Path p = new Path();
            p.addRoundRect(
                    new RectF(pad - spec.spread,  pad - spec.spread + spec.offsetY,
                            pad + w + spec.spread, pad + h + spec.spread + spec.offsetY),
                    r + spec.spread, r + spec.spread, Path.Direction.CW);

            Paint sp = new Paint(Paint.ANTI_ALIAS_FLAG);
            sp.setColor(spec.color);
            float blurRadius = spec.blur / 2f;
            // With zero blur no mask filter is set and the layer has a hard edge. Example: blur 8
            // gives a mask radius of 4.
            if (blurRadius > 0) sp.setMaskFilter(MaskFilters.blur(blurRadius));
            c.drawPath(p, sp);
        }

        c.restore();

        // Record the View-space offset where the bitmap origin maps in the View.
        if (isStateA) shadowOffsetA = -pad;
        else          shadowOffsetB = -pad;
        return bitmap;
    }
    //endregion
}
