/*
 * Renders one SHAPE_PARAMS icon per drawIcon call by mapping a 32x32 design space onto the canvas
 * around a center point, then stroking or filling lines, circles and paths with one shared Paint
 * and Path. drawIcon picks the branch from the row's type, styles the paint through setStrokeStyle
 * or inline fill settings, and uses drawPolygon for the filled bars. Because the Paint and Path
 * are reconfigured on every call, one instance should draw only one icon at a time.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;

/**
 * Draws small vector icons on a Canvas.
 * Each icon is defined in a 32x32 viewport and built from lines, circles and paths.
 * Stroke widths and the center dot scale with progress (0-100).
 */
public final class IconDrawer {

    // 16 colors: RGB integers (alpha is always 255)
    public static final int[] COLORS = {
        0xFF7FD8FF, 0xFFFFFFFF, 0xFF00FF88, 0xFF4ADE80,
        0xFFC6FF3D, 0xFFFFE14D, 0xFFFFC266, 0xFFFF9C3D,
        0xFFFF2E2E, 0xFFFF3D8B, 0xFFE040FB, 0xFFB388FF,
        0xFF536DFE, 0xFF00E5FF, 0xFF1DE9B6, 0xFF000000
    };

    // Shape params: {type,radius,extra,strokeWidth,innerRadius,secondParam,variant}
    // type: 0=dot, 1=cross, 2=X, 3=circle, 4=brackets, 5=V,
    //       6=triangle, 7=square, 8=slanted bars, 9=diamond
    // variant is type-specific (e.g. 3 = dashed circle)
    public static final float[][] SHAPE_PARAMS = {
        {0,0,0,2,3,0,0},    {1,0,9,2,0,0,0},   {1,4,7,2,0,0,0},  {1,5,6,2,2,0,0},
        {1,4,7,2,0,0,1},    {1,3,7,3.5f,0,0,0}, {1,5,12,1.5f,0,0,0}, {1,0,5,2,0,0,0},
        {3,0,0,2,0,9,0},    {3,0,0,1.5f,2,10,0}, {3,0,0,1.5f,0,11,1}, {3,0,0,2,2,10,3},
        {0,0,0,2,5,0,0},    {0,0,0,2,4,0,1},   {2,4,7,2,0,0,0},  {2,5,6,2,2,0,0},
        {4,0,0,2,2,10,0},   {5,0,0,2,0,0,0},   {6,0,0,2,0,0,0},  {7,0,0,2,2,8,0},
        {8,0,0,2,0,0,0},    {3,0,0,1.2f,0,12,2}, {9,0,0,2,2,8,0}, {3,0,0,1.5f,1.5f,4,0},
        {3,0,0,2,2,9,4}
    };

    /**
     * Number of icon rows; valid shapeIdx values run from 0 to SHAPE_COUNT - 1, and any other
     * index throws ArrayIndexOutOfBoundsException.
     */
    public static final int SHAPE_COUNT = SHAPE_PARAMS.length;

    // Reusable objects to avoid allocation during drawing
    public final Paint paint;
    public final Path path;
    /**
     * The dash lengths of 4 on and 3 off are in the 32-unit design space, because the effect is
     * applied under the canvas scale.
     */
    public final DashPathEffect dashEffect;

    public IconDrawer() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
        dashEffect = new DashPathEffect(new float[]{4, 3}, 0);
    }

    /**
     * Draw an icon with optional rotation.
     * @param canvas the Canvas to draw on
     * @param shapeIdx index into SHAPE_PARAMS (0-24)
     * @param cx center X position
     * @param cy center Y position
     * @param size display size in pixels
     * @param color the color to draw with
     * @param progress animation progress 0-100
     * @param rotation rotation in degrees around (cx, cy)
     */
    public final void drawIcon(Canvas canvas, int shapeIdx, float cx, float cy,
                               float size, int color, int progress,
                               float rotation) {
        // Paired with the restore at the end, so the rotation, translation and scale do not leak
        // into the caller's canvas.
        canvas.save();
        if (rotation != 0f) {
            canvas.rotate(rotation, cx, cy);
        }

        // Scale viewport 32x32 to actual size, centered at (cx, cy)
        float s = size / 32.0f;
        // Rotation happens first, around screen point (cx, cy); the translate plus scale then map
        // design point (16, 16) onto it. Example: size 64 gives s = 2, so design (0, 0) lands at
        // (cx - 32, cy - 32).
        canvas.translate(cx - 16f * s, cy - 16f * s);
        canvas.scale(s, s);

        float t = progress / 100.0f;

        // Parse shape params
        float[] p = SHAPE_PARAMS[shapeIdx];
        int type = (int) p[0];
        float radius = p[1];
        float extra = p[2];
        // Strokes grow linearly with progress: at progress 50 a width of 2 becomes 1, and at
        // progress 0 it becomes 0, which Android draws as a one-pixel hairline.
        float baseStroke = p[3] * t;
        // The factor 1 + 0.5(t - 1) runs from 0.5 at progress 0 to 1 at progress 100; for p[4] = 3
        // and progress 40 the radius is 3 × 0.7 = 2.1.
        float innerRadius = p[4] * (1.0f + 0.5f * (t - 1.0f));
        float param6 = p[5];
        int variant = (int) p[6];

        float progressStroke = 1.5f * t;

        Paint pt = paint;
        Path path = this.path;

        switch (type) {
            case 0: // dot / filled circle
                if (variant == 1) {
                    setStrokeStyle(color, progressStroke, Paint.Cap.BUTT);
                } else {
                    pt.setStyle(Paint.Style.FILL);
                    pt.setColor(color);
                    pt.setPathEffect(null);
                }
                // The ring variant keeps the unscaled p[4] radius so only its stroke animates,
                // while the filled dot grows with innerRadius.
                float dotR = (variant == 1) ? p[4] : innerRadius;
                canvas.drawCircle(16f, 16f, dotR, pt);
                break;

            case 1: { // cross +
                setStrokeStyle(color, baseStroke, Paint.Cap.SQUARE);
                // Variant 1 leaves out the top arm; each arm spans from radius to radius + extra
                // off center, e.g. 4 to 11 units for row 2.
                if (variant != 1) {
                    canvas.drawLine(16f, 16f - radius - extra, 16f, 16f - radius, pt);
                }
                canvas.drawLine(16f, 16f + radius, 16f, 16f + radius + extra, pt);
                canvas.drawLine(16f - radius - extra, 16f, 16f - radius, 16f, pt);
                canvas.drawLine(16f + radius, 16f, 16f + radius + extra, 16f, pt);
                break;
            }

            case 2: { // X cross
                // 0.7 approximates 1/√2, so points sit about radius units from center along the
                // diagonal: radius 4 gives offsets of 2.8 per axis, about 3.96 diagonally.
                float dist = 0.7f * radius;
                float distBg = 0.7f * (radius + extra);
                setStrokeStyle(color, baseStroke, Paint.Cap.SQUARE);
                canvas.drawLine(16f - distBg, 16f - distBg, 16f - dist, 16f - dist, pt);
                canvas.drawLine(16f + dist, 16f + dist, 16f + distBg, 16f + distBg, pt);
                canvas.drawLine(16f - distBg, 16f + distBg, 16f - dist, 16f + dist, pt);
                canvas.drawLine(16f + dist, 16f - dist, 16f + distBg, 16f - distBg, pt);
                break;
            }

            case 3: { // circle
                setStrokeStyle(color, baseStroke, Paint.Cap.BUTT);
                if (variant == 3) { // dashed
                    pt.setPathEffect(dashEffect);
                }
                canvas.drawCircle(16f, 16f, param6, pt);
                // Cleared right after the circle so no later drawing with the shared Paint comes
                // out dashed.
                pt.setPathEffect(null);

                // Cross-hair ticks for variants 1, 2, 4
                if (variant == 1 || variant == 2 || variant == 4) {
                    // Each tick runs from outerBg off center to 4 units inside the circle: variant
                    // 1 starts on the circle, variant 2 three units beyond it, variant 4 four
                    // units beyond. Row 24 (radius 9, variant 4) draws ticks from 13 to 5 units
                    // off center.
                    float outerBg = (variant == 1) ? param6 : param6 + (variant == 2 ? 3f : 4f);
                    float stroke2 = (variant == 4) ? baseStroke : progressStroke;
                    setStrokeStyle(color, stroke2, Paint.Cap.SQUARE);
                    canvas.drawLine(16f, 16f - outerBg, 16f, 16f - param6 + 4f, pt);
                    canvas.drawLine(16f, 16f + param6 - 4f, 16f, 16f + outerBg, pt);
                    canvas.drawLine(16f - outerBg, 16f, 16f - param6 + 4f, 16f, pt);
                    canvas.drawLine(16f + param6 - 4f, 16f, 16f + outerBg, 16f, pt);
                }
                break;
            }

            case 4: { // corner brackets -|-
                path.reset();
                // ml and mr bound a square of half-width param6, and each bracket ends in 3-unit
                // horizontal stubs; row 16 (param6 10) puts the brackets at x 6 and 26.
                float ml = 16f - param6;
                float mr = 16f + param6;
                path.moveTo(ml + 3f, ml);
                path.lineTo(ml, ml);
                path.lineTo(ml, mr);
                path.lineTo(ml + 3f, mr);
                path.moveTo(mr - 3f, ml);
                path.lineTo(mr, ml);
                path.lineTo(mr, mr);
                path.lineTo(mr - 3f, mr);
                setStrokeStyle(color, baseStroke, Paint.Cap.BUTT);
                canvas.drawPath(path, pt);
                break;
            }

            case 5: { // chevron V
                path.reset();
                path.moveTo(9f, 22f);
                path.lineTo(16f, 16f);
                path.lineTo(23f, 22f);
                setStrokeStyle(color, baseStroke, Paint.Cap.BUTT);
                canvas.drawPath(path, pt);
                break;
            }

            case 6: { // triangle
                path.reset();
                path.moveTo(16f, 9f);
                path.lineTo(23f, 22f);
                path.lineTo(9f, 22f);
                path.close();
                setStrokeStyle(color, baseStroke, Paint.Cap.BUTT);
                canvas.drawPath(path, pt);
                break;
            }

            case 7: { // square
                setStrokeStyle(color, baseStroke, Paint.Cap.BUTT);
                canvas.drawRect(16f - param6, 16f - param6, 16f + param6, 16f + param6, pt);
                break;
            }

            case 8: { // three filled slanted bars, drawn in their own scaled space
                canvas.save();
                // The bar coordinates use a larger space of their own; translate 7 and scale 0.18
                // map x = 84 to 22.12 and x = 6 to 8.08 in design units.
                canvas.translate(7f, 7f);
                float ss = 0.18f;
                canvas.scale(ss, ss);
                pt.setStyle(Paint.Style.FILL);
                pt.setColor(color);
                pt.setPathEffect(null);
                drawPolygon(canvas, 34f, 22f, 84f, 22f, 76f, 34f, 26f, 34f);
                drawPolygon(canvas, 62f, 40f, 74f, 40f, 44f, 62f, 32f, 62f);
                drawPolygon(canvas, 14f, 68f, 64f, 68f, 56f, 80f, 6f, 80f);
                canvas.restore();
                break;
            }

            case 9: { // diamond
                path.reset();
                path.moveTo(16f, 16f - param6);
                path.lineTo(16f + param6, 16f);
                path.lineTo(16f, 16f + param6);
                path.lineTo(16f - param6, 16f);
                path.close();
                setStrokeStyle(color, baseStroke, Paint.Cap.BUTT);
                canvas.drawPath(path, pt);
                break;
            }
        }

        // Filled center dot for all types except the dot type
        if (innerRadius > 0f && type != 0) {
            pt.setStyle(Paint.Style.FILL);
            pt.setColor(color);
            pt.setPathEffect(null);
            canvas.drawCircle(16f, 16f, innerRadius, pt);
        }

        canvas.restore();
    }

    /**
     * Expects x, y pairs, an even count of at least two, and draws with the Paint as the caller
     * left it, which case 8 sets to fill.
     */
    public final void drawPolygon(Canvas canvas, float... coords) {
        Path path = this.path;
        path.reset();
        path.moveTo(coords[0], coords[1]);
        for (int i = 2; i < coords.length; i += 2) {
            path.lineTo(coords[i], coords[i + 1]);
        }
        path.close();
        canvas.drawPath(path, paint);
    }

    public final void setStrokeStyle(int color, float strokeWidth, Paint.Cap cap) {
        Paint pt = paint;
        pt.setStyle(Paint.Style.STROKE);
        pt.setColor(color);
        pt.setStrokeWidth(strokeWidth);
        pt.setStrokeCap(cap);
        // Always clears any path effect, so a dash must be set after this call, as the circle
        // branch does.
        pt.setStrokeJoin(Paint.Join.MITER);
        pt.setPathEffect(null);
    }
}
