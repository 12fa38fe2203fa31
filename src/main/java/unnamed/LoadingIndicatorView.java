/*
 * Draws a one-shot intro animation of about 2.6 seconds around an anchor point: streaking bars, an
 * expanding ring, a slanted card with a light sweep across it, and optionally a pulsing icon. The
 * card shows a bitmap or a flat color. All timing is uptime elapsed since construction, and each
 * frame requests the next with postInvalidateOnAnimation. Once 2600 ms pass, the view stops
 * drawing and posts ActionRunnable with code 7 to the listener. Every size is a multiple of unit,
 * and direction mirrors the bars and card to one side.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.SystemClock;
import android.view.View;
import android.view.animation.PathInterpolator;

public final class LoadingIndicatorView extends View {

    /**
     * The bar curve drives the bars, ring and icon bars; the dot curve drives the icon dots; the
     * sweep curve drives the card keyframes and light sweep; the pulse curve drives the icon's
     * scale bounce.
     */
    public static final PathInterpolator barInterpolator = Interpolators.BAR_CURVE;
    public static final PathInterpolator dotInterpolator = Interpolators.DOT_CURVE;
    public static final PathInterpolator sweepInterpolator = Interpolators.SWEEP_CURVE;
    public static final PathInterpolator pulseInterpolator = new PathInterpolator(0.0f, 0.0f, 0.58f, 1.0f);
    /**
     * Tangents of -34 and -28 degrees serve as horizontal skew factors: leftSkew slants the bars
     * and sweep, and rightSkew is the starting slant of the icon bars as they slide in.
     */
    public static final float leftSkew = (float) Math.tan(Math.toRadians(-34.0d));
    public static final float rightSkew = (float) Math.tan(Math.toRadians(-28.0d));

    /**
     * Five quadrilaterals given as x,y pairs in a 100-by-100 icon space; when animated, the first
     * three are treated as bars and the last two as dots.
     */
    public static final float[][] iconPolygons = {
        {34.0f, 22.0f, 84.0f, 22.0f, 76.0f, 34.0f, 26.0f, 34.0f},
        {62.0f, 40.0f, 74.0f, 40.0f, 44.0f, 62.0f, 32.0f, 62.0f},
        {14.0f, 68.0f, 64.0f, 68.0f, 56.0f, 80.0f, 6.0f, 80.0f},
        {70.0f, 68.0f, 82.0f, 68.0f, 74.0f, 80.0f, 62.0f, 80.0f},
        {88.0f, 22.0f, 94.0f, 22.0f, 86.0f, 34.0f, 80.0f, 34.0f},
    };

    /**
     * Per-icon start delays in ms; with no entries, every icon falls back to a delay of 0.
     */
    public static final long[] iconDelays = {};
    /**
     * Each row holds vertical offset, length and thickness (in units) and a start delay in ms for
     * one streak bar. Row 1 starts at 0 ms, row 0 at 40 ms and row 2 at 80 ms.
     */
    public static final float[][] barConfigs = {
        {-23.0f, 70.0f, 10.0f, 40.0f},
        {-4.0f, 46.0f, 8.0f, 0.0f},
        {13.0f, 70.0f, 10.0f, 80.0f},
    };

    public final OverlayRenderer renderer;
    public final float centerX;
    public final float centerY;
    public final boolean showPulse;
    public final Bitmap bitmap;
    public final LoadingListener listener;
    public final RectF bounds;

    public final float unit;
    public final int direction;
    /**
     * All animation phases are measured from this construction time, not from when the view is
     * attached or first drawn.
     */
    public final long startTime;

    public final LinearGradient sweepShader;
    public final LinearGradient[] barShaders;

    public final Path[] iconPaths;
    public final float[][] iconCenters;
    public final Path clipPath;
    public final Path outlinePath;

    public final Paint fillPaint;
    public final Paint strokePaint;
    public final Paint bitmapPaint;

    /**
     * Ensures the end-of-animation post happens once, even if onDraw runs again after 2600 ms.
     */
    public boolean actionPosted;

    public LoadingIndicatorView(
        OverlayRenderer overlayRenderer,
        float centerX,
        float centerY,
        boolean showPulse,
        Bitmap bitmap,
        LoadingListener listener) {
        super(overlayRenderer.context);
        this.fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        this.iconPaths = new Path[5];
        this.iconCenters = new float[5][2];
        this.clipPath = new Path();
        this.outlinePath = new Path();
        this.barShaders = new LinearGradient[3];
        this.bounds = new RectF();
        this.renderer = overlayRenderer;
        this.centerX = centerX;
        this.centerY = centerY;
        this.unit = overlayRenderer.cornerRadius;
        // Example: with layoutMode 1080, an anchor at x 700 gives -1, so bars and card extend
        // left; at x 400 they extend right.
        this.direction = centerX > overlayRenderer.layoutMode / 2.0f ? -1 : 1;
        this.showPulse = showPulse;
        this.bitmap = bitmap;
        this.listener = listener;
        this.strokePaint.setStyle(Paint.Style.STROKE);
        float[][] polygons = iconPolygons;
        // Builds a closed path per polygon and records its bounds center, later used as the pivot
        // for the icon's slide and pop transforms; bounds serves as scratch here.
        for (int i = 0; i < polygons.length; i++) {
            float[] polygon = polygons[i];
            Path path = new Path();
            path.moveTo(polygon[0], polygon[1]);
            for (int j = 2; j < polygon.length; j += 2) {
                path.lineTo(polygon[j], polygon[j + 1]);
            }
            path.close();
            this.iconPaths[i] = path;
            path.computeBounds(this.bounds, true);
            this.iconCenters[i][0] = this.bounds.centerX();
            this.iconCenters[i][1] = this.bounds.centerY();
        }
        for (int i = 0; i < 3; i++) {
            // Each gradient runs from transparent at the bar's start to full color at its far end.
            // The middle bar uses the accent color and the outer two use the ice color.
            this.barShaders[i] = new LinearGradient(0.0f, 0.0f, barConfigs[i][1] * this.unit, 0.0f, 0,
                i == 1 ? overlayRenderer.colorAccent : overlayRenderer.colorIce, Shader.TileMode.CLAMP);
        }
        // The card clip is a parallelogram 190 by 79 units whose top edge is shifted right by a
        // 19-unit slant.
        this.clipPath.moveTo(19.0f * this.unit, 0.0f);
        this.clipPath.lineTo(190.0f * this.unit, 0.0f);
        this.clipPath.lineTo(171.0f * this.unit, 79.0f * this.unit);
        this.clipPath.lineTo(0.0f, 79.0f * this.unit);
        this.clipPath.close();
        // The outline sits one unit inside the clip so the 2-unit stroke drawn along it ends at
        // the card's edge.
        this.outlinePath.moveTo(19.0f * this.unit, this.unit);
        this.outlinePath.lineTo(189.0f * this.unit, this.unit);
        this.outlinePath.lineTo(171.0f * this.unit, 78.0f * this.unit);
        this.outlinePath.lineTo(this.unit, 78.0f * this.unit);
        this.outlinePath.close();
        // A 57-unit-wide band that fades from transparent through quarter-opacity white and back
        // to transparent, used for the light sweep.
        this.sweepShader = new LinearGradient(0.0f, 0.0f, 57.0f * this.unit, 0.0f, new int[]{0, 0x40FFFFFF, 0}, null, Shader.TileMode.CLAMP);
        if (bitmap != null) {
            BitmapShader bitmapShader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            float scaleUnit = this.unit;
            float cardWidth = 190.0f * scaleUnit;
            float cardHeight = scaleUnit * 79.0f;
            // Scale the bitmap to cover the card, centered.
            float max = Math.max(cardWidth / bitmap.getWidth(), cardHeight / bitmap.getHeight());
            Matrix matrix = new Matrix();
            // Example: a 100-by-100 bitmap with unit 1 gets max(1.9, 0.79) = 1.9, so it fills the
            // 190-unit width and overflows vertically; the clip hides the overflow.
            matrix.setScale(max, max);
            matrix.postTranslate(TextMetrics.offsetToCenter(bitmap.getWidth(), max, cardWidth, 2.0f), TextMetrics.offsetToCenter(bitmap.getHeight(), max, cardHeight, 2.0f));
            bitmapShader.setLocalMatrix(matrix);
            this.bitmapPaint.setShader(bitmapShader);
        }
        this.startTime = SystemClock.uptimeMillis();
    }

    /**
     * Fills rectF with the card's 190-by-79-unit rectangle, vertically centered on the anchor and
     * starting 44 units from it on the direction side. With direction -1, the right edge sits 44
     * units left of centerX.
     */
    public final void layoutBounds(RectF rectF) {
        float scaleUnit = this.unit;
        float width = 190.0f * scaleUnit;
        float height = scaleUnit * 79.0f;
        float left = this.direction > 0 ? this.centerX + (44.0f * this.unit) : (this.centerX - (44.0f * this.unit)) - width;
        float halfHeight = height / 2.0f;
        rectF.set(left, this.centerY - halfHeight, left + width, this.centerY + halfHeight);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        long uptimeMillis = SystemClock.uptimeMillis() - this.startTime;
        // After 2600 ms nothing is drawn and no further frame is requested, which ends the
        // animation.
        if (uptimeMillis >= 2600) {
            if (!this.actionPosted) {
                this.actionPosted = true;
                post(new ActionRunnable(this.listener, 7));
            }
            return;
        }
        for (int i = 0; i < 3; i++) {
            // Each bar runs 420 ms after its delay; e.g. at 250 ms row 0 has progress (250 - 40) /
            // 420 = 0.5.
            float progress = (((float) uptimeMillis) - barConfigs[i][3]) / 420.0f;
            if (progress > 0.0f && progress < 1.0f) {
                float interpolation = barInterpolator.getInterpolation(progress);
                // Opacity rises to full at 20 percent of the bar's run and fades to zero by its
                // end.
                float fade = AnimMath.keyframe(progress, barInterpolator, new float[]{0.0f, 0.2f, 1.0f}, new float[]{0.0f, 1.0f, 0.0f});
                float length = barConfigs[i][1] * this.unit;
                float thickness = barConfigs[i][2] * this.unit;
                float offsetY = (barConfigs[i][0] + (barConfigs[i][2] / 2.0f)) * this.unit;
                canvas.save();
                // Applied outermost first: move 24 units beside the anchor, mirror by direction,
                // slide up to 260 units outward, stretch the length from 0.3 to about 1.4 times,
                // then skew.
                canvas.translate((this.centerX + (this.direction * 24.0f * this.unit)), (this.centerY + offsetY));
                canvas.scale(this.direction, 1.0f);
                canvas.translate(260.0f * interpolation * this.unit, 0.0f);
                canvas.scale((interpolation * 1.0999999f) + 0.3f, 1.0f);
                canvas.skew(leftSkew * this.direction, 0.0f);
                this.fillPaint.setShader(this.barShaders[i]);
                this.fillPaint.setAlpha(Math.round(AnimMath.clampUnit(fade) * 255.0f));
                canvas.drawRect(0.0f, (-thickness) / 2.0f, length, thickness / 2.0f, this.fillPaint);
                // fillPaint is shared by the bars, card, sweep and icon, so its shader and alpha
                // are reset after each use.
                this.fillPaint.setShader(null);
                this.fillPaint.setAlpha(255);
                canvas.restore();
            }
        }
        // The ring lasts 480 ms. Its scale grows from 1 to 4.5 (radius 31 to 139.5 units, stroke 2
        // to 9 units) while alpha falls from 0.9 to 0.
        float ringProgress = ((float) uptimeMillis) / 480.0f;
        Paint paint = this.strokePaint;
        OverlayRenderer overlayRenderer = this.renderer;
        if (ringProgress < 1.0f) {
            float ringInterpolation = barInterpolator.getInterpolation(AnimMath.clampUnit(ringProgress));
            float ringScale = (3.5f * ringInterpolation) + 1.0f;
            paint.setColor(overlayRenderer.colorAccent);
            paint.setAlpha(Math.round(AnimMath.clampUnit((1.0f - ringInterpolation) * 0.9f) * 255.0f));
            paint.setStrokeWidth(2.0f * this.unit * ringScale);
            canvas.drawCircle(this.centerX, this.centerY, ringScale * 31.0f * this.unit, paint);
            // Restores strokePaint's alpha because the card outline reuses this paint later.
            paint.setAlpha(255);
        }
        // The card runs from 220 ms to 2570 ms. Keyframes at 0.08 and 0.92 mean it fades, slides
        // and scales in by about 408 ms, and starts fading and drifting back after about 2382 ms.
        float cardProgress = (((float) uptimeMillis) - 220.0f) / 2350.0f;
        if (cardProgress > 0.0f && cardProgress < 1.0f) {
            float[] keyTimes = {0.0f, 0.08f, 0.92f, 1.0f};
            PathInterpolator interpolator = sweepInterpolator;
            float cardAlpha = AnimMath.keyframe(cardProgress, interpolator, keyTimes, new float[]{0.0f, 1.0f, 1.0f, 0.0f});
            float dir = (float) this.direction;
            // The offset is in units and mirrored by direction, so the card starts 24 units back
            // toward the anchor and ends 12 units back.
            float cardOffset = dir * AnimMath.keyframe(cardProgress, interpolator, keyTimes, new float[]{-24.0f, 0.0f, 0.0f, -12.0f});
            float cardScale = AnimMath.keyframe(cardProgress, interpolator, keyTimes, new float[]{0.8f, 1.0f, 1.0f, 1.0f});
            float cardWidth = this.unit * 190.0f;
            float cardHeight = this.unit * 79.0f;
            RectF rectF = this.bounds;
            layoutBounds(rectF);
            // The layer is padded 40 units sideways and 20 units vertically so the slide and
            // scaling stay inside it. Its alpha fades the card, sweep and outline together.
            int saveLayerAlpha = canvas.saveLayerAlpha(
                rectF.left - (40.0f * this.unit),
                rectF.top - (20.0f * this.unit),
                rectF.right + (40.0f * this.unit),
                rectF.bottom + (20.0f * this.unit),
                Math.round(AnimMath.clampUnit(cardAlpha) * 255.0f)
            );
            canvas.translate(rectF.left + (cardOffset * this.unit), rectF.top);
            canvas.scale(cardScale, cardScale, cardWidth / 2.0f, cardHeight / 2.0f);
            canvas.save();
            // This clip is restored before the outline is drawn, so the stroke is not cut to the
            // card shape.
            canvas.clipPath(this.clipPath);
            if (this.bitmap != null) {
                canvas.drawRect(0.0f, 0.0f, cardWidth, cardHeight, this.bitmapPaint);
            } else {
                this.fillPaint.setColor(overlayRenderer.colorOverlayHex);
                canvas.drawRect(0.0f, 0.0f, cardWidth, cardHeight, this.fillPaint);
            }
            float sweepProgress = (((float) uptimeMillis) - 320.0f) / 450.0f;
            if (sweepProgress > 0.0f && sweepProgress < 1.0f) {
                float sweepInterpolation = sweepInterpolator.getInterpolation(sweepProgress);
                // The sweep runs from 320 to 770 ms. The band moves from -1.2 to 3.2 band widths,
                // i.e. from -68.4 to 182.4 units, crossing the whole card from beyond its left
                // edge.
                float sweepOffset = ((sweepInterpolation * 4.4f) + -1.2f) * (57.0f * this.unit);
                canvas.save();
                // Translating to the band's center before skewing and translating back afterwards
                // slants it about its center, so the skew does not shift it sideways.
                canvas.translate(sweepOffset + ((57.0f * this.unit) / 2.0f), cardHeight / 2.0f);
                canvas.skew(leftSkew, 0.0f);
                canvas.translate((-(57.0f * this.unit)) / 2.0f, (-cardHeight) / 2.0f);
                this.fillPaint.setShader(this.sweepShader);
                canvas.drawRect(0.0f, 0.0f, 57.0f * this.unit, cardHeight, this.fillPaint);
                this.fillPaint.setShader(null);
                canvas.restore();
            }
            canvas.restore();
            paint.setColor(overlayRenderer.colorAccent);
            paint.setStrokeWidth(2.0f * this.unit);
            canvas.drawPath(this.outlinePath, paint);
            canvas.restoreToCount(saveLayerAlpha);
        }
        // The icon plays only in the first 500 ms. It scales from 1 to 0.86 to 1.08 and back to 1
        // around the anchor, over a 32-unit background circle.
        if (this.showPulse && uptimeMillis < 500) {
            float iconScale = AnimMath.keyframe(((float) uptimeMillis) / 500.0f, pulseInterpolator, new float[]{0.0f, 0.24f, 0.72f, 1.0f}, new float[]{1.0f, 0.86f, 1.08f, 1.0f});
            canvas.save();
            canvas.scale(iconScale, iconScale, this.centerX, this.centerY);
            int backgroundColor = overlayRenderer.colorOverlayHex;
            int accentColor = overlayRenderer.colorAccent;
            this.fillPaint.setColor(backgroundColor);
            canvas.drawCircle(this.centerX, this.centerY, 32.0f * this.unit, this.fillPaint);
            float iconSize = 38.0f * this.unit;
            float iconScaleFactor = iconSize / 100.0f;
            float halfSize = iconSize / 2.0f;
            // Maps the 100-by-100 icon space onto a 38-unit square centered on the anchor; with
            // unit 1 that is a factor of 0.38.
            canvas.translate(this.centerX - halfSize, this.centerY - halfSize);
            canvas.scale(iconScaleFactor, iconScaleFactor);
            for (int i = 0; i < iconPaths.length; i++) {
                boolean isBar = i < 3;
                // Bars take 260 ms and dots 200 ms; progress above 1 is capped below so finished
                // shapes hold their final pose.
                float iconProgress = (((float) uptimeMillis) - (i < iconDelays.length ? iconDelays[i] : 0)) / (isBar ? 260.0f : 200.0f);
                if (iconProgress > 0.0f) {
                    float min = Math.min(1.0f, iconProgress);
                    float pivotX = iconCenters[i][0];
                    float pivotY = iconCenters[i][1];
                    canvas.save();
                    int alpha;
                    if (isBar) {
                        // Bars slide in from 22 icon units to the left while their skew relaxes to
                        // none, fading in with the slide.
                        float slideInterpolation = barInterpolator.getInterpolation(min);
                        float remaining = 1.0f - slideInterpolation;
                        canvas.translate(pivotX - (22.0f * remaining), pivotY);
                        canvas.skew(remaining * rightSkew, 0.0f);
                        canvas.translate(-pivotX, -pivotY);
                        this.fillPaint.setColor(i == 1 ? accentColor : overlayRenderer.colorIce);
                        alpha = Math.round(AnimMath.clampUnit(slideInterpolation) * 255.0f);
                    } else {
                        // Dots pop in by scaling about their centers, with the scale kept
                        // non-negative, and reach at most half opacity.
                        float popInterpolation = dotInterpolator.getInterpolation(min);
                        canvas.scale(Math.max(0.0f, popInterpolation), Math.max(0.0f, popInterpolation), pivotX, pivotY);
                        this.fillPaint.setColor(accentColor);
                        alpha = Math.round(AnimMath.clampUnit(popInterpolation) * 0.5f * 255.0f);
                    }
                    this.fillPaint.setAlpha(alpha);
                    canvas.drawPath(this.iconPaths[i], this.fillPaint);
                    canvas.restore();
                }
            }
            this.fillPaint.setAlpha(255);
            canvas.restore();
        }
        // Requests the next frame; only the early return at 2600 ms ends the loop.
        postInvalidateOnAnimation();
    }
}
