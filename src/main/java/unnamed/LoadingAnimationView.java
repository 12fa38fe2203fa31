/*
 * Draws a three-second card animation whose timeline is read from elapsedTime. The sequence is a
 * full-screen dim, a rounded card that scales in, a pulsing glow behind it, five skewed slices
 * entering in turn, a text row appearing after 900, and a fade-out from 2600. The constructor
 * resolves colours, text and paints once and pre-renders the glow into an alpha-only bitmap.
 * onDraw reuses those paints and resets fillPaint's alpha after each use. The animator's values
 * span the same 0–3000 scale that onDraw reads.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.selderel.optimize.R;

public final class LoadingAnimationView extends View {
    public static final long[] VIBRATE_PATTERN;
    public static final float SKEW_TAN;
    private static final int TOTAL_MS = 3000;

    public final Paint fillPaint   = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

    public final int accentColor;
    public final int iceColor;
    public final int accent12Color;
    public final int dimColor;

    public final float density;

    public final Paint titlePaint;
    public final Paint subtitlePaint;
    public final String titleText;
    public final String subtitleText;

    public final RectF bounds = new RectF();
    public final Path arrowPath = new Path();

    public Bitmap glowBitmap;
    public final float glowInset;

    public final ValueAnimator animator;
    public float elapsedTime;
    public boolean animating;
    public boolean visible;
    public boolean playing;
    /** Set when the widget is discarded, so its end does nothing. */
    public boolean cancelled;

    public final OverlayComponents palette;

    public LoadingAnimationView(final OverlayRenderer renderer, final OverlayComponents palette) {
        super(renderer.context);
        // Every card length below is multiplied by this factor.
        density = renderer.cornerRadius;
        this.palette = palette;

        strokePaint.setStyle(Paint.Style.STROKE);

        accentColor   = ColorResolver.getColor(getContext(), R.color.zy_accent);
        iceColor      = ColorResolver.getColor(getContext(), R.color.zy_ice);
        accent12Color = ColorResolver.getColor(getContext(), R.color.zy_accent_12);
        dimColor      = ColorResolver.getColor(getContext(), R.color.zy_hb_dim);

        titlePaint    = OverlayRenderer.createTextPaint(renderer.fontRegular, 13f, 0.24f, accentColor, density);
        subtitlePaint = OverlayRenderer.createTextPaint(renderer.fontBold, 26f, 0f, ColorResolver.getColor(getContext(), R.color.zy_text), density);

        final Context context = renderer.context;
        titleText    = context.getString(R.string.hd_bs_title);
        subtitleText = context.getString(R.string.hd_bs_active);

        // The inset of three blur radii per side keeps the soft edge inside the bitmap. At a
        // factor of 2 this gives a radius of 60, an inset of 180, and a 1160×620 bitmap around an
        // 800×260 rect.
        final float blurRadius = density * 30f;
        glowInset = blurRadius * 3f;
        final int bw = (int) Math.ceil(400f * density + 2f * glowInset);
        final int bh = (int) Math.ceil(130f * density + 2f * glowInset);
        try {
            // ALPHA_8 keeps only coverage, so the colour comes from bitmapPaint at draw time;
            // Math.max keeps each side at least 1 pixel, since createBitmap rejects zero sizes.
            glowBitmap = Bitmap.createBitmap(Math.max(1, bw), Math.max(1, bh), Bitmap.Config.ALPHA_8);
            final Canvas blurCanvas = new Canvas(glowBitmap);
            final Paint blurPaint = OverlayRenderer.createBlurPaint(Color.WHITE, blurRadius * 2f);
            bounds.set(glowInset, glowInset, glowInset + 400f * density, glowInset + 130f * density);
            blurCanvas.drawRoundRect(bounds, 18f * density, 18f * density, blurPaint);
        } catch (final OutOfMemoryError | RuntimeException e) {
            // On failure the glow is dropped, and onDraw skips it.
            glowBitmap = null;
        }

        // The animator is linear from 0 to 3000 over 3000 ms, so each value equals the elapsed
        // milliseconds.
        animator = ValueAnimator.ofFloat(0f, TOTAL_MS);
        animator.setDuration(TOTAL_MS);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new AnimatorUpdateListener2(this, 0x00000002));
    }

    @Override
    public final void onDraw(final Canvas canvas) {
        final float t = elapsedTime;

        // --- Fullscreen dim overlay ---
        final float dimProgress = t / TOTAL_MS;
        // The dim rises over the first 12% of the run, holds until 82%, and is gone at the end;
        // its alpha is scaled from the dim colour's own alpha.
        final float dimOpacity = AbstractDecoder.keyframes(dimProgress, Interpolators.fade, new float[] {0f, 0.12f, 0.82f, 1f}, new float[] {0f, 1f, 1f, 0f});
        if (dimOpacity > 0f) {
            fillPaint.setColor(dimColor);
            fillPaint.setAlpha(Math.round(Color.alpha(dimColor) * dimOpacity));
            canvas.drawRect(0, 0, getWidth(), getHeight(), fillPaint);
            fillPaint.setAlpha(255);
        }

        // --- Phase + card transforms ---
        float alpha;
        float transX;
        float scale;

        // Before 2600, scale eases from 0.85 to 1 as alpha rises. Afterwards alpha falls and the
        // card shifts up by at most 10 units, because transX feeds the y translation.
        if (t < 2600f) {
            final float rt = Interpolators.cardEnter.getInterpolation(AbstractDecoder.progress(t, 0f, 350f));
            alpha  = AbstractDecoder.clamp01(rt);
            transX = 0f;
            scale  = 0.85f + 0.15f * rt;
        } else {
            final float rt = Interpolators.fade.getInterpolation(AbstractDecoder.progress(t, 2600f, 300f));
            alpha  = 1f - rt;
            transX = -10f * rt;
            scale  = 1f;
        }

        // Once the fade-out reaches zero, only the dim has been drawn.
        if (alpha <= 0f) return;

        final float cardCx = 250f * density;
        final float cardCy = 120f * density;
        // One layer alpha fades the whole card group together, so overlapping shapes don't
        // compound their transparency. The translation puts card point (250, 120) at the view
        // centre.
        final int saved = canvas.saveLayerAlpha(0, 0, getWidth(), getHeight(), Math.round(alpha * 255f));
        canvas.translate(getWidth() / 2f - cardCx, transX * density + (getHeight() / 2f - cardCy));
        canvas.scale(scale, scale, cardCx, cardCy);

        // --- Glow ---
        if (glowBitmap != null) {
            // glowT runs from 0 to 2, and its fraction gives two pulses; at exactly 2 the value is
            // held at 1 instead of wrapping to 0. For example, glowT 1.5 gives fraction 0.5 and
            // the peak opacity of 0.7.
            final float glowT = AbstractDecoder.progress(t, 900f, 2800f) * 2f;
            final float fract = glowT - (float) Math.floor(glowT);
            final float progress = glowT >= 2f ? 1f : fract;
            final float glowOpacity = AbstractDecoder.keyframes(progress, Interpolators.glowPulse, new float[] {0f, 0.5f, 1f}, new float[] {0.25f, 0.7f, 0.25f});
            bitmapPaint.setColor(accentColor);
            bitmapPaint.setAlpha(Math.round(glowOpacity * 255f));
            canvas.drawBitmap(glowBitmap, 30f * density - glowInset, 30f * density - glowInset, bitmapPaint);
        }

        // --- Card border ---
        bounds.set(31.5f * density, 31.5f * density, 428.5f * density, 158.5f * density);
        // The 3-unit stroke is centred on this rect, so its outer edge spans 30–430 by 30–160 with
        // radius 18, matching the 400×130 glow rect drawn at (30, 30).
        strokePaint.setColor(accentColor);
        strokePaint.setStrokeWidth(3f * density);
        canvas.drawRoundRect(bounds, 16.5f * density, 16.5f * density, strokePaint);

        // --- Side tab ---
        if (arrowPath.isEmpty()) {
            // The tab is built once, on the first draw. Its radii pairs round only the two right
            // corners, and it starts at the border's outer edge, x 430.
            arrowPath.addRoundRect(
                    new RectF(430f * density, 72f * density, 446f * density, 118f * density),
                    new float[] {0f, 0f, 6f * density, 6f * density, 6f * density, 6f * density, 0f, 0f},
                    Path.Direction.CW);
        }
        fillPaint.setColor(accentColor);
        canvas.drawPath(arrowPath, fillPaint);

        // --- Slices ---
        final int[] sliceColors = {iceColor, accentColor, iceColor, accentColor, accent12Color};
        // Slice centres sit at 86, 162, 238, 314 and 390 units. The last slice has delay -1, so it
        // is drawn from the start with its colour's own alpha. The others are skipped until their
        // delay, then slide in from 30 units left; slice 3 uses its own curve and half opacity.
        final float[] sliceDelays = {300f, 420f, 540f, 700f, -1f};
        for (int i = 0; i < 5; i++) {
            float sliceAlpha = 1f;
            float sliceTrans = 0f;
            if (sliceDelays[i] >= 0f) {
                if (t < sliceDelays[i]) continue;
                final float st = AbstractDecoder.progress(t, sliceDelays[i], 260f);
                final float rt = (i == 3 ? Interpolators.accentSliceEnter : Interpolators.sliceEnter).getInterpolation(st);
                sliceAlpha = AbstractDecoder.clamp01(rt);
                sliceTrans = -30f * (1f - rt);
                if (i == 3) sliceAlpha *= 0.5f;
            }

            final float cx = 56f + i * 76f + 30f;
            canvas.save();
            canvas.translate((cx + sliceTrans) * density, 95f * density);
            canvas.skew(SKEW_TAN, 0f);

            fillPaint.setColor(sliceColors[i]);
            // For the delayed slices, this alpha replaces the one setColor took from the colour.
            if (sliceDelays[i] >= 0f) fillPaint.setAlpha(Math.round(sliceAlpha * 255f));
            canvas.drawRect(-30f * density, -45f * density, 30f * density, 45f * density, fillPaint);
            fillPaint.setAlpha(255);
            canvas.restore();
        }

        // --- Text ---
        if (t >= 900f) {
            // The two text widths and a 14-unit gap are laid out as one row around cardCx. For
            // example, at a factor of 2 with widths 100 and 200, startX is 500 − 164 = 336. The
            // row fades through its own layer and scales from 0.85 to 1.
            final float textProgress = Interpolators.fade.getInterpolation(AbstractDecoder.progress(t, 900f, 300f));
            final Paint titlePaint = this.titlePaint;
            final String titleText = this.titleText;
            final float titleWidth = titlePaint.measureText(titleText);
            final Paint subtitlePaint = this.subtitlePaint;
            final String subtitleText = this.subtitleText;
            final float textWidth = subtitlePaint.measureText(subtitleText);
            final float gap = 14f * density;
            final float startX = cardCx - (titleWidth + gap + textWidth) / 2f;
            final int textAlpha = Math.round(textProgress * 255f);
            final float baselineY = 203.79199f * density;
            final int save2 = canvas.saveLayerAlpha(0f, 168f * density, 500f * density, 228f * density, textAlpha);
            final float textScale = 0.85f + 0.15f * textProgress;
            canvas.scale(textScale, textScale, cardCx, 194.9f * density);
            OverlayRenderer.drawCenteredText(canvas, titlePaint, titleText, startX, baselineY);
            OverlayRenderer.drawCenteredText(canvas, subtitlePaint, subtitleText, startX + titleWidth + gap, baselineY);
            canvas.restoreToCount(save2);
        }

        canvas.restoreToCount(saved);
    }

    static {
        VIBRATE_PATTERN = new long[] { 0, 10, 110, 10, 110, 10, 160, 30 };
        // The tangent of −34°, about −0.6745, is the x skew factor for every slice.
        SKEW_TAN = (float) Math.tan(Math.toRadians(-34.0));
    }
}
