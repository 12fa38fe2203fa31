/*
 * Plays a one-shot storage-cleanup animation on a canvas: a fading elliptical glow, 28 streaks
 * that shrink toward the centre, an expanding ring, an orb with a logo, and a row with a counting
 * percentage and the freed amount. The orb pops, then shrinks while TextMetrics.lerp moves it
 * between the centre and a target point. The constructor fixes every shard parameter from a
 * deterministic hash and builds a linear ValueAnimator from 0 to 2300 over 2300 ms, with a
 * listener attached. onDraw derives every phase from the elapsed field on that same scale, so
 * drawing at a given elapsed value always reproduces the same frame.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.PathInterpolator;

import com.selderel.optimize.R;

import java.util.Locale;

public final class StorageOrbView extends View {
    public static final long[] PATTERN = {0L, 8L, 30L, 8L, 30L, 8L, 200L, 40L};
    /**
     * Animation time on the 0 to 2300 scale of the animator; every phase in onDraw is a window of
     * this value.
     */
    public float elapsed;
    public boolean started;
    public boolean finished;
    public boolean vibrated;
    /**
     * Cached glow shader, rebuilt in onDraw only when the width differs from lastWidth.
     */
    public RadialGradient backgroundGradient;
    /**
     * Per-shard parameters, one entry for each of the 28 shards, filled once from hash so the
     * burst looks the same every run.
     */
    public final float[] angles = new float[28];
    public final float[] lengths = new float[28];
    public final float[] widths = new float[28];
    public final float[] delays = new float[28];
    /**
     * Shared by the glow, the shards, the orb and the logo; each step that sets a shader or alpha
     * resets it before the next step draws.
     */
    public final Paint fillPaint = new Paint(1);
    public final Paint ringPaint = new Paint(1);
    /**
     * path is reused by both the orb highlight and fillPolygon, which resets it; cutPath only
     * holds the shifted circle that is subtracted from it.
     */
    public final Path path = new Path();
    public final Path cutPath = new Path();
    public final Matrix gradientMatrix = new Matrix();
    /**
     * -1 never equals a real width, so the first draw always builds the glow shader.
     */
    public int lastWidth = -1;
    public final float density;
    public final Object apiInfo;
    public final int startPercent;
    public final int endPercent;
    public final float totalGb;
    public final float targetX;
    public final float targetY;
    public final int accentColor;
    public final int iceColor;
    public final int accentHalfColor;
    public final int hexColor;
    public final int orbHighlightColor;
    public final int dimColor75;
    public final int dimColor35;
    public final Paint percentPaint;
    public final Paint gainPaint;
    public final ValueAnimator animator;

    public StorageOrbView(OverlayRenderer renderer, RamResult storage, float targetX, float targetY, Object apiInfo) {
        super(renderer.context);
        this.density = renderer.density;
        this.apiInfo = apiInfo;
        this.startPercent = storage.percentBefore;
        this.endPercent = storage.percentAfter;
        // Dividing by 1073741824 (2^30) converts the freed bytes to GiB.
        this.totalGb = storage.freedBytes / 1.0737418E09F;
        this.targetX = targetX;
        this.targetY = targetY;
        this.ringPaint.setStyle(Paint.Style.STROKE);
        this.accentColor = this.color(R.color.zy_accent);
        this.iceColor = this.color(R.color.zy_ice);
        this.accentHalfColor = this.color(R.color.zy_accent_50);
        this.hexColor = this.color(R.color.zy_ov_hex);
        this.orbHighlightColor = this.color(R.color.zy_cr_orb_hi);
        this.dimColor75 = this.color(R.color.zy_cr_dim_75);
        this.dimColor35 = this.color(R.color.zy_cr_dim_35);
        Typeface typeface = renderer.oxaniumBold;
        this.percentPaint = OverlayRenderer.createTextPaint(typeface, 34.0F, 0.0F, this.color(R.color.zy_text), this.density);
        this.gainPaint = OverlayRenderer.createTextPaint(typeface, 18.0F, 0.0F, this.color(R.color.zy_ov_green), this.density);

        int index = 0;
        while (index < 28) {
            // Seeds 4 to 7 give each shard separate values: an angle of 0 to 360 degrees, a length
            // of 260 to 420, a width of 40 to 90 and a start delay of 0 to 300, all rounded to
            // whole numbers.
            this.angles[index] = (float) Math.round(hash(index, 4) * 360.0F);
            this.lengths[index] = (float) Math.round(hash(index, 5) * 160.0F + 260.0F);
            this.widths[index] = (float) Math.round(hash(index, 6) * 50.0F + 40.0F);
            this.delays[index] = (float) Math.round(hash(index, 7) * 300.0F);
            ++index;
        }

        // Value and duration are both 2300, so under the linear interpolator the animated value
        // advances one unit per millisecond.
        ValueAnimator animator = ValueAnimator.ofFloat(0.0F, 2300.0F);
        long duration = 2300L;
        animator.setDuration(duration);
        animator.setInterpolator(new LinearInterpolator());
        ValueAnimator.AnimatorUpdateListener listener = new AnimatorUpdateListener2(this, 3);
        animator.addUpdateListener(listener);
        this.animator = animator;
    }

    // Deterministic pseudo-random value in [0, 1) for the given index and seed.
    public static float hash(int index, int seed) {
        // Takes the fractional part of a scaled sine, so the same index and seed always give the
        // same value.
        double value = Math.sin(seed * 78.233 + index * 12.9898) * 43758.5453;
        return (float) (value - Math.floor(value));
    }

    public final int color(int colorRes) {
        return ColorResolver.resolve(this.getContext(), colorRes);
    }

    /**
     * points holds x,y pairs, with at least one pair and an even count, and the shape is closed
     * back to the first point; the shared path and fillPaint's colour are overwritten.
     */
    public final void fillPolygon(Canvas canvas, int color, float... points) {
        Path path = this.path;
        path.reset();
        path.moveTo(points[0], points[1]);

        for (int pointIndex = 2; pointIndex < points.length; pointIndex += 2) {
            path.lineTo(points[pointIndex], points[pointIndex + 1]);
        }

        path.close();
        Paint paint = this.fillPaint;
        paint.setColor(color);
        canvas.drawPath(path, paint);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        int width = this.getWidth();
        int height = this.getHeight();
        float centerX = (float) width / 2.0F;
        float centerY = (float) height / 2.0F;
        // Example: width 1000 and height 2000 give radius 400 and yScale 2.5, stretching the
        // circle into an ellipse with half-axes 400 and 1000, so it reaches the top and bottom
        // edges.
        if (this.lastWidth != width) {
            this.lastWidth = width;
            float radius = (float) width * 0.4F;
            int outerColor = this.dimColor35;
            Shader.TileMode tileMode = Shader.TileMode.CLAMP;
            int innerColor = this.dimColor75;
            RadialGradient radialGradient = new RadialGradient(centerX, centerY, radius, innerColor, outerColor, tileMode);
            Matrix matrix = this.gradientMatrix;
            float yScale = 0.5F * (float) height / radius;
            matrix.setScale(1.0F, yScale, centerX, centerY);
            radialGradient.setLocalMatrix(matrix);
            this.backgroundGradient = radialGradient;
        }

        // Keyframes at 0, 10, 80 and 100 percent of the 0 to 2000 span give full opacity from
        // about 200 to 1600, and the glow is gone by 2000.
        float backgroundAlpha = AnimMath.keyframes(AnimMath.progress(this.elapsed, 0.0F, 2000.0F), Interpolators.standard, new float[]{0.0F, 0.1F, 0.8F, 1.0F}, new float[]{0.0F, 1.0F, 1.0F, 0.0F});
        Paint fillPaint = this.fillPaint;
        if (backgroundAlpha > 0.0F) {
            fillPaint.setShader(this.backgroundGradient);
            fillPaint.setAlpha(Math.round(backgroundAlpha * 255.0F));
            canvas.drawRect(0.0F, 0.0F, (float) width, (float) height, fillPaint);
            fillPaint.setShader(null);
            fillPaint.setAlpha(255);
        }

        int shardIndex = 0;
        float density = this.density;

        while (shardIndex < 28) {
            float now = this.elapsed;
            float shardStart = this.delays[shardIndex];
            // Each shard is active for 650 units after its own delay, so with delays of up to 300
            // the last shards finish by 950.
            if (!(now < shardStart) && !(now > shardStart + 650.0F)) {
                float shardProgress = AnimMath.progress(now, shardStart, 650.0F);
                PathInterpolator shardInterpolator = Interpolators.burst;
                // baseScale falls from 1 toward 0.04 as the burst curve rises; scaling x about the
                // centre slides the streak inward along its angle as it shrinks.
                float baseScale = shardInterpolator.getInterpolation(shardProgress) * -0.96F + 1.0F;
                float shardAlpha = AnimMath.keyframes(shardProgress, shardInterpolator, new float[]{0.0F, 0.25F, 1.0F}, new float[]{0.0F, 1.0F, 0.0F});
                if (!(shardAlpha <= 0.0F)) {
                    float scaledLength = this.lengths[shardIndex] * density;
                    float scaledWidth = this.widths[shardIndex] * density;
                    canvas.save();
                    canvas.translate(centerX, centerY);
                    canvas.rotate(this.angles[shardIndex]);
                    canvas.scale(baseScale, 1.0F);
                    float shardLeft = scaledLength - scaledWidth;
                    int startColor = this.accentColor;
                    Shader.TileMode tileMode = Shader.TileMode.CLAMP;
                    // Masking with 0xffffff keeps the accent's RGB with zero alpha, so each streak
                    // fades to transparent at its outer end.
                    fillPaint.setShader(new LinearGradient(shardLeft, 0.0F, scaledLength, 0.0F, startColor, startColor & 0xffffff, tileMode));
                    fillPaint.setAlpha(Math.round(shardAlpha * 255.0F));
                    // The streak is 5 units thick, from 3 above to 2 below its axis, and runs from
                    // length minus width out to length.
                    canvas.drawRect(shardLeft, -3.0F * density, scaledLength, density * 2.0F, fillPaint);
                    fillPaint.setShader(null);
                    fillPaint.setAlpha(255);
                    canvas.restore();
                }
            }

            ++shardIndex;
        }

        float ringTime = this.elapsed;
        int accentColor = this.accentColor;
        // In the 760 to 1360 window the scale grows from 0.6 to 3.2, so the radius goes from about
        // 29 to 155 units times density. Alpha falls from 230 to 0 while the stroke thickens with
        // the scale.
        if (!(ringTime < 760.0F) && !(ringTime > 1360.0F)) {
            float progress = Interpolators.expand.getInterpolation(AnimMath.progress(ringTime, 760.0F, 600.0F));
            float ringScale = 2.6F * progress + 0.6F;
            Paint ringPaint = this.ringPaint;
            ringPaint.setColor(accentColor);
            ringPaint.setAlpha(Math.round((1.0F - progress) * 0.9F * 255.0F));
            ringPaint.setStrokeWidth(3.0F * ringScale * density);
            canvas.drawCircle(centerX, centerY, ringScale * 48.5F * density, ringPaint);
            ringPaint.setAlpha(255);
        }

        float orbTime = this.elapsed;
        // The orb stops being drawn at 2280, 20 units before the animator's end.
        if (orbTime < 2280.0F) {
            // Pop keyframes over 500 to 1200 dip the size to 0.88, overshoot to 1.1 and settle at
            // 1.
            float popScale = AnimMath.keyframes(AnimMath.progress(orbTime, 500.0F, 700.0F), Interpolators.standard, new float[]{0.0F, 0.4F, 0.75F, 1.0F}, new float[]{1.0F, 0.88F, 1.1F, 1.0F});
            float travel = Interpolators.travel.getInterpolation(AnimMath.progress(this.elapsed, 1680.0F, 600.0F));
            float orbX = TextMetrics.lerp(this.targetX, centerX, travel, centerX);
            float orbY = TextMetrics.lerp(this.targetY, centerY, travel, centerY);
            canvas.save();
            canvas.translate(orbX, orbY);
            // At full travel the factor is 1 minus 0.46666664, about 0.533, so the 60-unit orb
            // ends with a 32-unit radius before the pop factor is applied.
            float orbScale = (travel * -0.46666664F + 1.0F) * popScale;
            canvas.scale(orbScale, orbScale);
            float orbRadius = 60.0F * density;
            fillPaint.setColor(this.hexColor);
            canvas.drawCircle(0.0F, 0.0F, orbRadius, fillPaint);
            Path outerPath = this.path;
            outerPath.reset();
            Path.Direction direction = Path.Direction.CW;
            outerPath.addCircle(0.0F, 0.0F, orbRadius, direction);
            Path innerPath = this.cutPath;
            innerPath.reset();
            // Subtracting a circle shifted down by 2 units leaves a thin crescent along the orb's
            // top edge for the highlight.
            innerPath.addCircle(0.0F, density * 2.0F, orbRadius, direction);
            outerPath.op(innerPath, Path.Op.DIFFERENCE);
            fillPaint.setColor(this.orbHighlightColor);
            canvas.drawPath(outerPath, fillPaint);
            // The logo is defined on a 100-unit grid; translating by half of 70 units and scaling
            // by 0.7 units per grid step centres a 70-unit logo on the orb.
            float logoSize = 70.0F * density;
            float scale = logoSize / 100.0F;
            canvas.save();
            float logoOffset = -logoSize / 2.0F;
            canvas.translate(logoOffset, logoOffset);
            canvas.scale(scale, scale);
            int iceColor = this.iceColor;
            // fillPolygon resets path, so the logo has to be drawn after the highlight crescent
            // that used it.
            this.fillPolygon(canvas, iceColor, 34.0F, 22.0F, 84.0F, 22.0F, 76.0F, 34.0F, 26.0F, 34.0F);
            this.fillPolygon(canvas, accentColor, 62.0F, 40.0F, 74.0F, 40.0F, 44.0F, 62.0F, 32.0F, 62.0F);
            this.fillPolygon(canvas, iceColor, 14.0F, 68.0F, 64.0F, 68.0F, 56.0F, 80.0F, 6.0F, 80.0F);
            int accentHalfColor = this.accentHalfColor;
            this.fillPolygon(canvas, accentHalfColor, 70.0F, 68.0F, 82.0F, 68.0F, 74.0F, 80.0F, 62.0F, 80.0F);
            this.fillPolygon(canvas, accentHalfColor, 88.0F, 22.0F, 94.0F, 22.0F, 86.0F, 34.0F, 80.0F, 34.0F);
            canvas.restore();
            canvas.restore();
        }

        float textTime = this.elapsed;
        if (!(textTime < 800.0F) && !(textTime > 1750.0F)) {
            // The count eases out cubically over 600 to 1300, but the text only shows from 800. At
            // that point it is already about 64 percent done: 1 minus (1 minus 200/700) cubed is
            // about 0.636.
            float countProgress = 1.0F - (float) Math.pow(1.0F - AnimMath.progress(textTime, 600.0F, 700.0F), 3.0);
            int startPercent = this.startPercent;
            // Example: start 80 and end 40 at 0.636 give 80 minus 40 times 0.636, about 54.6,
            // shown as 55%.
            String percentText = Math.round(startPercent - (startPercent - this.endPercent) * countProgress) + "%";
            StringBuilder builder = new StringBuilder("+");
            Locale locale = Locale.US;
            Object[] args = new Object[]{this.totalGb * countProgress};
            // Formatting in Locale.US and then swapping the dot for a comma gives a comma decimal,
            // so 2.5 becomes +2,5 GB.
            String gbChange = builder.append(String.format(locale, "%.1f", args).replace('.', ',')).append(" GB").toString();
            float phaseTime = this.elapsed;
            float textAlpha;
            float textScale;
            float yOffset;
            // Before 1500 the text pops in over 800 to 1200. From 1500 it slides down 8 units and
            // fades out over 250 units, ending at 1750 together with the window.
            if (phaseTime < 1500.0F) {
                float phaseProgress = AnimMath.progress(phaseTime, 800.0F, 400.0F);
                PathInterpolator phaseInterpolator = Interpolators.pop;
                textAlpha = AnimMath.keyframes(phaseProgress, phaseInterpolator, new float[]{0.0F, 0.6F, 1.0F}, new float[]{0.0F, 1.0F, 1.0F});
                // Scale overshoots to 1.06 at 60 percent of the pop before settling at 1, while
                // alpha is already full at that point.
                textScale = AnimMath.keyframes(phaseProgress, phaseInterpolator, new float[]{0.0F, 0.6F, 1.0F}, new float[]{0.6F, 1.06F, 1.0F});
                yOffset = 0.0F;
            } else {
                float exitProgress = Interpolators.standard.getInterpolation(AnimMath.progress(phaseTime, 1500.0F, 250.0F));
                yOffset = exitProgress * 8.0F;
                textAlpha = 1.0F - exitProgress;
                textScale = 1.0F;
            }

            float alpha = AnimMath.clamp01(textAlpha);
            if (!(alpha <= 0.0F)) {
                float textTop = centerY + 80.0F * density;
                Paint percentPaint = this.percentPaint;
                float lineHeight = OverlayRenderer.lineHeight(percentPaint, true);
                float textBaseline = OverlayRenderer.baselineOffset(percentPaint, true, textTop);
                float percentWidth = percentPaint.measureText(percentText);
                Paint gainPaint = this.gainPaint;
                float gainWidth = gainPaint.measureText(gbChange);
                float gap = density * 14.0F;
                int alphaInt = Math.round(alpha * 255.0F);
                // The percentage and the gain are laid out as one row centred on centerX, with a
                // 14-unit gap between them.
                float startX = centerX - (percentWidth + gap + gainWidth) / 2.0F;
                // A layer with the combined alpha fades both strings together. Its bounds reach
                // one line above textTop and two lines plus 8 units below it, to cover the
                // overshoot scale and the downward slide.
                int saveCount = canvas.saveLayerAlpha(0.0F, textTop - lineHeight, (float) width, 8.0F * density + (lineHeight * 2.0F + textTop), alphaInt);
                canvas.translate(0.0F, yOffset * density);
                // Scaling pivots on the middle of the text line, so the row grows about its own
                // centre.
                canvas.scale(textScale, textScale, centerX, lineHeight / 2.0F + textTop);
                OverlayRenderer.drawCenteredText(canvas, percentPaint, percentText, startX, textBaseline);
                OverlayRenderer.drawCenteredText(canvas, gainPaint, gbChange, startX + percentWidth + gap, textBaseline);
                canvas.restoreToCount(saveCount);
            }
        }
    }

}
