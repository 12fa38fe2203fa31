/*
 * Plays a timed launch splash drawn mostly on the canvas: two slanted panels with captions slide
 * together, a tilted streak and a radial glow appear, prerendered logo facets skew into place, a
 * text logo fades in and sharpens, then everything leaves again. onSizeChanged builds the
 * geometry, shaders and facet bitmaps, then scheduleTransition posts the start. startTransition
 * drives one 4000 ms ValueAnimator whose value is stored in elapsed, and each drawing step derives
 * its state from elapsed. The run ends at animation end or through hideIfIdle; each of these two
 * paths blocks the other, so listener is notified once.
 */
package unnamed;

import androidx.core.graphics.ColorUtils;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.RenderEffect;
import android.graphics.Shader;
import android.os.Build;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import com.selderel.optimize.R;
import com.selderel.optimize.ui.ZyTextView;

/**
 * Launch splash: two slanted panels slide in with a caption on each, a light streak,
 * a glow and the logo shapes appear, then the panels slide out again.
 */
public final class LaunchSplash extends FrameLayout {
    // Polygon outlines of the logo shapes, as x/y pairs.
    public static final float[][] logoShapes = {
            {34f, 22f, 84f, 22f, 76f, 34f, 26f, 34f},
            {62f, 40f, 74f, 40f, 44f, 62f, 32f, 62f},
            {14f, 68f, 64f, 68f, 56f, 80f, 6f, 80f}
    };
    /**
     * Smaller shapes in the same units as logoShapes, drawn in the accent color at half alpha.
     */
    public static final float[][] accentShapes = {
            {70f, 68f, 82f, 68f, 74f, 80f, 62f, 80f},
            {88f, 22f, 94f, 22f, 86f, 34f, 80f, 34f}
    };
    /**
     * Millisecond offsets added to logoAppearDelay, so the three facets start their reveal at
     * 1200, 1280 and 1360 ms.
     */
    public static final float[] logoDelays = {0f, 80f, 160f};
    public static final LinearInterpolator linearInterpolator = new LinearInterpolator();
    /**
     * Also added to logoAppearDelay: accent reveals begin at 1500 and 1560 ms, after every logo
     * facet.
     */
    public static final float[] accentDelays = {300f, 360f};
    /**
     * onDraw stops before the facets while elapsed is below this; every facet's reveal window
     * starts at or after it.
     */
    private static final long logoAppearDelay = 1200L;

    public final Path leftPath = new Path();
    public final Path rightPath = new Path();
    public final Paint leftPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint rightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint streakPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint glowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint titlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public final String title;
    /**
     * Replaced in onSizeChanged by the title ellipsized to the left panel's width; drawn as the
     * left panel's value line.
     */
    public CharSequence subtitle = "";
    public final ZyTextView logoView;
    public final Path[] logoPaths = new Path[3];
    public final Path[] accentPaths = new Path[2];
    public final RectF[] logoBounds = new RectF[3];
    public final RectF[] accentBounds = new RectF[2];
    /**
     * Filled once, on the first positive size; drawShape skips a null entry, so facets stay
     * invisible until then.
     */
    public final Bitmap[] logoBitmaps = new Bitmap[3];
    public final Bitmap[] accentBitmaps = new Bitmap[2];
    public final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

    public final ActionRunner hideRunnable = new ActionRunner(this, 15);
    public final ActionRunner showRunnable = new ActionRunner(this, 14);

    /**
     * Set when the animation ends or hideIfIdle acts; once true, startTransition and
     * scheduleTransition do nothing.
     */
    public boolean stopped;
    /**
     * 0 runs in any orientation, 1 only in landscape, 2 only when not landscape, as tested in
     * scheduleTransition.
     */
    public final int mode;
    public final int padding;
    public final int iceColor;
    public final int accentColor;
    public final float density;
    public ValueAnimator animator;
    public final TaggedCallback listener;
    public final String openingText;
    public final String modeText;
    public final String directText;

    /**
     * NaN compares unequal to every value, so the first updateLogo call always applies a spacing.
     */
    public float letterSpacing = Float.NaN;
    /**
     * Last blur radius given to setRenderEffect, cached like letterSpacing so the effect is
     * rebuilt only when the radius changes.
     */
    public float renderBlur = -1f;
    /**
     * Timeline position in ms, 0 to 4000, written by the animator's update listener and read by
     * every drawing step.
     */
    public float elapsed;
    public int width;
    public int height;
    public boolean vertical;
    /**
     * Panel extent along the split axis: 55% of width in landscape, 55% of height in portrait.
     */
    public float slantSize;
    public float glowHeight;
    public float angle;
    public float centerX;
    public float centerY;
    public float textY;
    /**
     * Margin around each facet bitmap; renderShadow draws inside it and drawShape offsets by it,
     * so both must see the same value.
     */
    public float blurPadding;

    /**
     * Prepares paints, paths and the logo view only; nothing is sized or scheduled until
     * onSizeChanged reports a size.
     */
    public LaunchSplash(Context parentContext, String appName, int modeArg, TaggedCallback resultCallback) {
        super(parentContext);
        // A null name becomes empty, so ellipsize and drawText never get null.
        title = appName == null ? "" : appName;
        mode = modeArg;
        listener = resultCallback;

        density = getResources().getDisplayMetrics().density;
        setWillNotDraw(false);
        setClipChildren(false);

        accentColor = parentContext.getColor(R.color.zy_accent);
        iceColor = parentContext.getColor(R.color.zy_ice);
        openingText = parentContext.getString(R.string.hm_launch_opening);
        modeText = parentContext.getString(R.string.hm_launch_mode);
        directText = parentContext.getString(R.string.hm_launch_direct);

        var chakraPetch = FontLoader.load(parentContext, R.font.chakra_petch_regular);
        var chakraPetchBold = FontLoader.load(parentContext, R.font.chakra_petch_bold);

        labelPaint.setTypeface(chakraPetch);
        labelPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11f, getResources().getDisplayMetrics()));
        labelPaint.setLetterSpacing(0.32f);
        labelPaint.setColor(accentColor);
        titlePaint.setTypeface(chakraPetchBold);
        titlePaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 26f, getResources().getDisplayMetrics()));
        titlePaint.setColor(parentContext.getColor(R.color.zy_text));

        // Bounds are taken once in shape units; renderShadow sizes bitmaps from them and drawShape
        // places facets by their left and top.
        for (int logoMask = 0; logoMask < 3; ++logoMask) {
            logoPaths[logoMask] = buildPath(logoShapes[logoMask]);
            logoBounds[logoMask] = new RectF();
            logoPaths[logoMask].computeBounds(logoBounds[logoMask], true);
        }
        for (int accentMask = 0; accentMask < 2; ++accentMask) {
            accentPaths[accentMask] = buildPath(accentShapes[accentMask]);
            accentBounds[accentMask] = new RectF();
            accentPaths[accentMask].computeBounds(accentBounds[accentMask], true);
        }

        // 24 dp inset on the logo view; onLayout subtracts it again so the text itself, not the
        // padded box, lands at textY.
        padding = Math.round(24.0f * density);
        logoView = new ZyTextView(parentContext);
        logoView.setText("SELDEREL");
        logoView.setTypeface(FontLoader.load(parentContext, R.font.oxanium_bold));
        logoView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28f);
        logoView.setTextColor(parentContext.getColor(R.color.zy_text_hi));
        // The shadow is the accent color at alpha 128, since 127.5 rounds up.
        logoView.setShadowLayer(AbstractDecoder.blurRadius(14.0f * density / 2.0f), 0f, 0f, ColorUtils.setAlphaComponent(accentColor, Math.round(127.5f)));
        logoView.setPadding(padding, padding, padding, padding);
        addView(logoView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Applies the state for elapsed 0 so the logo view has its starting alpha, spacing and
        // blur before the first frame.
        updateLogo();
    }

    // Build a closed shape path from a flat polygon point list.
    public static Path buildPath(float[] vertices) {
        Path path = new Path();
        // Expects x/y pairs and at least one point: an empty or odd-length array throws
        // ArrayIndexOutOfBoundsException.
        path.moveTo(vertices[0], vertices[1]);
        for (int index = 2; index < vertices.length; index += 2) {
            path.lineTo(vertices[index], vertices[index + 1]);
        }
        path.close();
        return path;
    }

    // Map a global timeline value to a progress slice passed through an interpolator.
    public static float interpolate(float value, float start, float duration, Interpolator interpolator) {
        return interpolator.getInterpolation(AbstractDecoder.progress(value, start, duration));
    }

    /**
     * The text logo fades in over 1700 to 2300 ms and out over 3100 to 3400 ms; its alpha is the
     * product of both curves.
     */
    public final void updateLogo() {
        float fade = interpolate(elapsed, 1700f, 600f, Interpolators.logoInterpolator);
        float exit = Interpolators.logoInterpolator.getInterpolation(AbstractDecoder.progress(elapsed, 3100f, 300f));
        float visibility = AbstractDecoder.fadeCurve(fade) * (1f - AbstractDecoder.fadeCurve(exit));
        logoView.setAlpha(visibility);

        // Spacing tightens with the fade-in, from 0.9 em at progress 0 to about 0.34 em at
        // progress 1 (0.9 − 0.56).
        float spacing = interpolate(elapsed, 1700.0f, 600.0f, Interpolators.logoInterpolator) * (-0.55999994f) + 0.9f;
        // Compared with the cached value so frames outside the fade window make no call.
        if (spacing != letterSpacing) {
            letterSpacing = spacing;
            logoView.setLetterSpacing(spacing);
        }

        // RenderEffect exists from API 31; older devices get the fade and spacing without blur.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            float blur = (1f - fade) * (density * 6f);
            if (blur != renderBlur) {
                renderBlur = blur;
                // Blur falls from 6 dp to 0 as the fade completes, e.g. 9 px at fade 0.5 and
                // density 3; at 0.5 px or less the effect is cleared.
                logoView.setRenderEffect(blur > 0.5f ?
                        RenderEffect.createBlurEffect(AbstractDecoder.blurRadius(blur), AbstractDecoder.blurRadius(blur), Shader.TileMode.DECAL) :
                        null);
            }
        }
    }

    // Draw a caption and its value on one panel, faded by opacity and lifted by lift.
    public final void drawLabel(float opacity, float lift, Canvas canvas, boolean leftSide) {
        // The left panel shows the opening caption with the ellipsized title, the right the mode
        // caption with the direct text. Coordinates are panel-local, because onDraw has already
        // translated and clipped to the panel.
        String caption = leftSide ? openingText : modeText;
        CharSequence value = leftSide ? subtitle : directText;
        Paint.FontMetrics captionMetrics = labelPaint.getFontMetrics();
        Paint.FontMetrics valueMetrics = titlePaint.getFontMetrics();
        float captionHeight = captionMetrics.descent - captionMetrics.ascent;
        float valueHeight = valueMetrics.descent - valueMetrics.ascent;
        float gap = 6f * density;
        float contentHeight = captionHeight + gap + valueHeight;
        float y;
        Paint.Align align;
        float anchorX;
        if (vertical) {
            align = Paint.Align.CENTER;
            anchorX = width / 2f;
            // Portrait: the left block sits 16% of the height below the top. The right panel
            // starts at height − slantSize, so local slantSize is the screen bottom and the block
            // ends 16% of the height above it.
            y = leftSide ? height * 0.16f : slantSize - (height * 0.16f) - contentHeight;
        } else {
            y = height / 2f - contentHeight / 2f;
            if (leftSide) {
                align = Paint.Align.LEFT;
                // Landscape: the left block is left-aligned 64 dp from the left edge; the right
                // block is right-aligned 64 dp inside the right panel's far edge, which is the
                // screen edge when the panel is at rest.
                anchorX = 64f * density;
            } else {
                align = Paint.Align.RIGHT;
                anchorX = slantSize - (64f * density);
            }
        }

        float baseline = y + lift;
        labelPaint.setTextAlign(align);
        titlePaint.setTextAlign(align);
        labelPaint.setAlpha(Math.round(255f * opacity));
        titlePaint.setAlpha(Math.round(255f * opacity));
        // Shifts the caption left by half its letter spacing in pixels: 0.32 em on 33 px text
        // gives about 5.3 px.
        float mirror = -labelPaint.getLetterSpacing();
        // ascent is negative, so subtracting it puts the caption's top at the baseline value; the
        // value line follows after the caption height and a 6 dp gap.
        canvas.drawText(caption, anchorX + mirror * labelPaint.getTextSize() / 2f, baseline - captionMetrics.ascent, labelPaint);
        canvas.drawText(value, 0, value.length(), anchorX, baseline + captionHeight + gap - valueMetrics.ascent, titlePaint);
    }

    // Bring one prerendered logo facet in and push it apart, staggered by start.
    public final void drawShape(Canvas canvas, Bitmap bitmap, RectF bounds, float start, Interpolator reveal, float originX, float originY) {
        float scatter;
        float rotation;
        float alpha;
        // Each facet has a 500 ms reveal from start and a 300 ms exit from start + 1900; for the
        // first facet these are 1200 to 1700 and 3100 to 3400 ms.
        float reveal_end = 1900.0f + start;
        if (elapsed < 1900.0f + start) {
            // During the reveal the skew eases from −28° to 0 and the facet slides in from 40
            // shape units to the left.
            float progress = interpolate(elapsed, start, 500.0f, reveal);
            alpha = AbstractDecoder.fadeCurve(progress);
            rotation = -28.0f * (1.0f - progress);
            scatter = -40.0f * (1.0f - progress);
        } else {
            // Exit: the skew goes to −20°, the facet drifts 60 units right and fades out.
            float progress = interpolate(elapsed, reveal_end, 300.0f, reveal);
            alpha = 1f - AbstractDecoder.fadeCurve(progress);
            rotation = -20f * progress;
            scatter = 60f * progress;
        }
        // Before the first size change there is no bitmap; a fully faded facet is skipped.
        if (alpha <= 0f || bitmap == null) {
            return;
        }

        // Shape units become pixels at 1.12 dp each.
        float scale = density * 1.12f;
        canvas.save();
        // Scatter is added in shape units before scaling, so the slide grows with the logo.
        canvas.translate(originX + (bounds.left + scatter) * scale, originY + bounds.top * scale);
        // A horizontal skew by tan(rotation) about the translated top-left: lower rows shift
        // sideways more.
        canvas.skew((float) Math.tan(Math.toRadians(rotation)), 0f);
        bitmapPaint.setAlpha(Math.round(255f * alpha));
        // The shape was drawn inset by blurPadding, so drawing at −blurPadding puts the shape at
        // the translated origin.
        canvas.drawBitmap(bitmap, -blurPadding, -blurPadding, bitmapPaint);
        canvas.restore();
    }

    /** Shown in its window: the transition is posted as soon as the view has a size. */
    public final void show() {
        // Does nothing before the first size change; onSizeChanged calls scheduleTransition again
        // once a size exists.
        scheduleTransition();
    }

    /** Plays the transition once: elapsed runs 0 to 4000 ms, then the splash is done. */
    public final void startTransition() {
        // Runs at most once, and never after hideIfIdle has set stopped.
        if (stopped || animator != null) return;
        animator = ValueAnimator.ofFloat(0f, 4000f);
        animator.setDuration(4000L);
        // A null interpolator makes ValueAnimator linear, so elapsed follows wall time in ms.
        animator.setInterpolator(null);
        // Each frame stores elapsed, updates the logo view and requests a redraw that reads
        // elapsed.
        animator.addUpdateListener(a -> {
            elapsed = (Float) a.getAnimatedValue();
            updateLogo();
            invalidate();
        });
        animator.addListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(android.animation.Animator a) {
                // Set before notifying, so a later hideIfIdle or scheduleTransition call does
                // nothing.
                stopped = true;
                if (listener != null) listener.run();
            }
        });
        animator.start();
    }

    /** The hide deadline: a splash whose transition never started (wrong orientation) goes. */
    public final void hideIfIdle() {
        // Acts only if the animation never started, e.g. the orientation never suited mode;
        // otherwise the animation's end notifies listener.
        if (animator != null || stopped) return;
        stopped = true;
        // Drops a start that may still be posted, so nothing is scheduled after this point.
        removeCallbacks(showRunnable);
        if (listener != null) listener.run();
    }

    // Post the pending transition once the view has a size, unless stopped or the orientation does not suit the mode.
    public final void scheduleTransition() {
        // Needs a real size, because the orientation test below depends on it.
        if (stopped || width <= 0 || height <= 0) {
            return;
        }
        boolean landscape = width > height;
        // A square view counts as not landscape. On a mismatch nothing is posted, which leaves
        // hideIfIdle to end the run.
        if ((mode == 1 && !landscape) || (mode == 2 && landscape)) {
            return;
        }
        // Removing first keeps only one pending start when sizes change repeatedly; each change
        // restarts the delay.
        removeCallbacks(showRunnable);
        // mode 0 waits 400 ms; modes 1 and 2 wait 150 ms.
        postDelayed(showRunnable, mode == 0 ? 400L : 150L);
    }

    /**
     * Renders one facet into its own bitmap: the shape filled with the given color and alpha,
     * sized to its bounds at 1.12 dp per unit plus blurPadding on each side.
     */
    public final Bitmap renderShadow(Path path, RectF bounds, int color, float alpha, float radius, int shadowColor) {
        float scale = density * 1.12f;
        // For example, bounds of 58 by 12 units at density 3 with padding 47 give ceil(94 + 58 ×
        // 3.36) = 289 by ceil(94 + 40.32) = 135 px.
        int bitmapWidth = (int) Math.ceil(2.0f * blurPadding + bounds.width() * scale);
        int bitmapHeight = (int) Math.ceil(2.0f * blurPadding + bounds.height() * scale);
        Bitmap bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.translate(blurPadding, blurPadding);
        canvas.scale(scale, scale);
        // The shape's top-left bound is moved to the origin, scaled, then offset by blurPadding,
        // so the shape sits inside the margin.
        canvas.translate(-bounds.left, -bounds.top);
        Paint shapePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        shapePaint.setColor(color);
        shapePaint.setAlpha(Math.round(alpha * 255.0f));
        canvas.drawPath(path, shapePaint);
        // The sharp shape is painted over the bitmap applyColorBlur returns, and the source is
        // then recycled, so only the returned bitmap may be kept.
        Bitmap blurred = MediaUtils.applyColorBlur(bitmap, radius, shadowColor);
        new Canvas(blurred).drawBitmap(bitmap, 0.0f, 0.0f, null);
        bitmap.recycle();
        return blurred;
    }

    @Override
    public final void onDetachedFromWindow() {
        // Removes both posted runnables so neither fires on a detached view.
        removeCallbacks(hideRunnable);
        removeCallbacks(showRunnable);
        if (animator != null) {
            // Removing the update listeners stops frames from writing elapsed and invalidating;
            // the end listener stays attached.
            animator.removeAllUpdateListeners();
        }
        super.onDetachedFromWindow();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // Before onSizeChanged the paths and shaders are empty and no layout exists.
        if (width <= 0 || height <= 0) {
            return;
        }

        // Panels slide in, then slide out again from 3200 ms on.
        float entry = elapsed < 3200f ?
                1f - interpolate(elapsed, 300f, 800f, Interpolators.fadeInterpolator) :
                interpolate(elapsed, 3200f, 800f, Interpolators.fadeInterpolator);
        // A shift of 1.06 × slantSize moves a panel fully past the edge: with landscape width
        // 1000, slantSize is 550, the shift is 583, and the left panel's far corner ends at −33.
        float diagonalDistance = slantSize * 1.06f * entry;
        // Captions rise 8 dp while fading in over 1500 to 2000 ms and fade out over 3100 to 3300
        // ms, ahead of the panels' exit at 3200.
        float labelReveal = interpolate(elapsed, 1500f, 500f, Interpolators.sweepInterpolator);
        float opacity = labelReveal * (1f - Interpolators.sweepInterpolator.getInterpolation(AbstractDecoder.progress(elapsed, 3100f, 200f)));
        float captionLift = (1f - labelReveal) * (8f * density);
        // At entry 1 both panels are off screen and are not drawn.
        if (entry < 1f) {
            // Translate the slanted panels apart along the shared seam.
            canvas.save();
            if (vertical) {
                canvas.translate(0f, -diagonalDistance);
            } else {
                canvas.translate(-diagonalDistance, 0f);
            }
            canvas.drawPath(leftPath, leftPaint);
            if (opacity > 0f) {
                canvas.save();
                canvas.clipPath(leftPath);
                drawLabel(opacity, captionLift, canvas, true);
                canvas.restore();
            }
            canvas.restore();

            canvas.save();
            if (vertical) {
                canvas.translate(0f, height - slantSize + diagonalDistance);
            } else {
                // At rest with width 1000, the right panel's seam runs from x 549 at the top to
                // 450 at the bottom, and the left's from 550 to 451, so they overlap by one pixel.
                canvas.translate(width - slantSize + diagonalDistance, 0f);
            }
            canvas.drawPath(rightPath, rightPaint);
            if (opacity > 0f) {
                canvas.save();
                canvas.clipPath(rightPath);
                drawLabel(opacity, captionLift, canvas, false);
                canvas.restore();
            }
            canvas.restore();
        }

        // The streak grows in height, then widens briefly and fades out.
        float scaleX;
        float alpha;
        float scaleY;
        LinearInterpolator flash = linearInterpolator;
        // The streak grows in length over 1000 to 1300 ms, holds, widens to 2.6× over 3050 to 3150
        // ms, then narrows back and fades over 3150 to 3225 ms.
        if (elapsed < 3050f) {
            alpha = interpolate(elapsed, 1000f, 300f, flash);
            scaleY = alpha;
            scaleX = 1f;
        } else {
            if (elapsed < 3150f) {
                scaleX = 1f + 1.6f * interpolate(elapsed, 3050f, 100f, flash);
                scaleY = 1f;
                alpha = 1f;
            } else {
                float progress = interpolate(elapsed, 3150f, 75f, flash);
                scaleX = 2.6f - 1.6f * progress;
                scaleY = 1f;
                alpha = 1f - progress;
            }
        }
        if (!(alpha <= 0f || scaleY <= 0f)) {
            canvas.save();
            canvas.translate(width / 2f, height / 2f);
            canvas.rotate(angle);
            canvas.scale(scaleX, scaleY);
            streakPaint.setAlpha(Math.round(255f * alpha));
            // A bar 4 dp wide and glowHeight long, centred on the view and rotated by angle to lie
            // along the panel seam.
            canvas.drawRect(-2f * density, -glowHeight / 2f, 2f * density, glowHeight / 2f, streakPaint);
            canvas.restore();
        }

        // A glow expands from the logo center and fades out.
        float wave = 0.4f + (1.5f * Interpolators.sweepInterpolator.getInterpolation(AbstractDecoder.progress(elapsed, 1200f, 1000f)));
        // The glow fades in over 1200 to 1500 ms and out over 1500 to 2200 ms, while its scale
        // grows from 0.4 to 1.9 over 1200 to 2200 ms.
        float fade = elapsed < 1500f ?
                Interpolators.sweepInterpolator.getInterpolation(AbstractDecoder.progress(elapsed, 1200f, 300f)) :
                1f - Interpolators.sweepInterpolator.getInterpolation(AbstractDecoder.progress(elapsed, 1500f, 700f));
        if (fade > 0f) {
            canvas.save();
            canvas.translate(centerX, centerY);
            canvas.scale(wave, wave);
            glowPaint.setAlpha(Math.round(255f * AbstractDecoder.fadeCurve(fade)));
            // The 80 dp circle edge lies just beyond the gradient's transparent stop, which is at
            // 70% of 113 dp, about 79 dp.
            canvas.drawCircle(0f, 0f, 80f * density, glowPaint);
            canvas.restore();
        }

        if (elapsed < logoAppearDelay) {
            return;
        }
        // Logo facets, placed relative to the glow center.
        float edge = centerX - density * 56f;
        // The origin is 56 dp up and left of the glow centre. The shapes span x 6 to 94 units,
        // whose middle, 50 units, is 56 dp, so the facets centre on it.
        float top = centerY - density * 56f;
        for (int facet = 0; facet < 3; ++facet) {
            drawShape(canvas, logoBitmaps[facet], logoBounds[facet], logoDelays[facet] + logoAppearDelay, Interpolators.logoInterpolator, edge, top);
        }
        for (int accent = 0; accent < 2; ++accent) {
            drawShape(canvas, accentBitmaps[accent], accentBounds[accent], accentDelays[accent] + logoAppearDelay, Interpolators.accentInterpolator, edge, top);
        }
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // super places the logo view first, then it is moved: centred horizontally, with its text
        // top at textY. width and textY come from onSizeChanged, which runs before layout.
        super.onLayout(changed, left, top, right, bottom);
        int childWidth = logoView.getMeasuredWidth();
        int childHeight = logoView.getMeasuredHeight();
        int childLeft = Math.round(width / 2f - childWidth / 2f);
        int childTop = Math.round(textY) - padding;
        logoView.layout(childLeft, childTop, childLeft + childWidth, childTop + childHeight);
    }

    @Override
    public final void onSizeChanged(int currentWidth, int currentHeight, int oldWidth, int oldHeight) {
        super.onSizeChanged(currentWidth, currentHeight, oldWidth, oldHeight);
        width = currentWidth;
        height = currentHeight;
        // A zero size only records width and height; onDraw and scheduleTransition then do
        // nothing.
        if (currentWidth <= 0 || currentHeight <= 0) {
            return;
        }

        // Portrait only when taller than wide; a square view uses the landscape geometry.
        vertical = currentHeight > currentWidth;
        int panelA = getContext().getColor(R.color.zy_launch_panel_0);
        int panelB = getContext().getColor(R.color.zy_launch_panel_1);
        leftPath.reset();
        rightPath.reset();
        if (!vertical) {
            // Landscape: the left panel is slantSize wide at the top and 0.82 × slantSize at the
            // bottom; the right panel, in its own coordinates, fills the remaining slant.
            slantSize = width * 0.55f;
            leftPath.moveTo(0f, 0f);
            leftPath.lineTo(slantSize, 0f);
            leftPath.lineTo(slantSize * 0.82f, height);
            leftPath.lineTo(0f, height);
            leftPath.close();
            rightPath.moveTo(slantSize * 0.18f, 0f);
            rightPath.lineTo(slantSize, 0f);
            rightPath.lineTo(slantSize, height);
            rightPath.lineTo(0f, height);
            rightPath.close();
            leftPaint.setShader(new LinearGradient(0f, 0f, slantSize, 0f, panelA, panelB, Shader.TileMode.CLAMP));
            rightPaint.setShader(new LinearGradient(0f, 0f, slantSize, 0f, panelB, panelA, Shader.TileMode.CLAMP));

            glowHeight = height + 48f * density;
            // The seam's horizontal run is 0.18 × 0.55 = 0.099 of the width over the full height,
            // so the streak tilts by atan(0.099 × width / height).
            angle = (float) Math.toDegrees(Math.atan(width * 0.099f / height));
            centerX = width / 2f;
            // centerY places the glow and facets; textY places the logo view's text top through
            // onLayout.
            centerY = height * 0.4235f;
            textY = height * 0.638f;
        } else {
            slantSize = height * 0.55f;
            leftPath.moveTo(0f, 0f);
            leftPath.lineTo(width, 0f);
            leftPath.lineTo(width, slantSize * 0.82f);
            leftPath.lineTo(0f, slantSize);
            leftPath.close();
            rightPath.moveTo(0f, slantSize * 0.18f);
            rightPath.lineTo(width, 0f);
            rightPath.lineTo(width, slantSize);
            rightPath.lineTo(0f, slantSize);
            rightPath.close();
            leftPaint.setShader(new LinearGradient(0f, 0f, 0f, slantSize, panelA, panelB, Shader.TileMode.CLAMP));
            rightPaint.setShader(new LinearGradient(0f, 0f, 0f, slantSize, panelB, panelA, Shader.TileMode.CLAMP));

            glowHeight = width + 48f * density;
            // Portrait: the streak is turned −90° to lie across the view, less the same 0.099
            // tilt, now of height over width.
            angle = -90f - (float) Math.toDegrees(Math.atan(height * 0.099f / width));
            centerX = width / 2f;
            centerY = height / 2f - 30f * density;
            textY = height / 2f + 54f * density;
        }

        int[] streakColors = new int[41];
        float[] streakPositions = new float[41];
        for (int index = 0; index <= 40; ++index) {
            float ratio = index / 40f;
            // fade ramps up over the first 30% of the streak and down over the last 30%; head is 1
            // near the ends and 0 from 0.3 to 0.7. Their product peaks at 0.667 at 0.2 and 0.8 (at
            // 0.25 it is 0.833 × 0.5 = 0.417) and is 0 in the middle, before fadeCurve is applied.
            float fade = ratio < 0.3f ? ratio / 0.3f : ratio > 0.7f ? (1f - ratio) / 0.3f : 1f;
            float head = ratio < 0.2f ? 1f : ratio < 0.3f ? 1f - (ratio - 0.2f) / 0.1f : ratio <= 0.7f ? 0f : ratio < 0.8f ? (ratio - 0.7f) / 0.1f : 1f;
            streakColors[index] = ColorUtils.setAlphaComponent(iceColor, Math.round(AbstractDecoder.fadeCurve(fade * head) * 255f));
            streakPositions[index] = ratio;
        }
        streakPaint.setShader(new LinearGradient(0f, -glowHeight / 2f, 0f, glowHeight / 2f, streakColors, streakPositions, Shader.TileMode.CLAMP));
        // Gradient radius 80 × √2 ≈ 113 dp, with stops at 0, 45% and 70%: the flash color at the
        // centre, the accent at alpha 38, then transparent.
        float radius = (float) (80.0 * Math.sqrt(2.0)) * density;
        int[] auroraColors = {
                getContext().getColor(R.color.zy_launch_flash),
                ColorUtils.setAlphaComponent(accentColor, Math.round(38.25f)),
                ColorUtils.setAlphaComponent(accentColor, 0)
        };
        float[] auroraStops = {0f, 0.45f, 0.7f};
        glowPaint.setShader(new RadialGradient(0f, 0f, radius, auroraColors, auroraStops, Shader.TileMode.CLAMP));

        // Despite its name, labelReveal holds the width left for the title: in portrait, the width
        // minus 64 dp on each side; in landscape, 0.451 × width, which is the left panel's bottom
        // width (0.82 × 0.55), minus the 64 dp margin and 16 dp. It is clamped at 0 for narrow
        // views.
        float labelReveal = vertical ? width - density * 128f : width * 0.451f - density * 64f - density * 16f;
        CharSequence captionTruncated = TextUtils.ellipsize(title, new TextPaint(titlePaint), Math.max(0f, labelReveal), TextUtils.TruncateAt.END);
        subtitle = captionTruncated;

        // Facet bitmaps are built once, on the first positive size; later size changes reuse them.
        if (logoBitmaps[0] == null) {
            float blur = 10f * density / 2f;
            // Blur radius is 5 dp, and padding is ceil(3 × radius) + 2; at density 3 that is a 15
            // px blur and 47 px of padding.
            blurPadding = (float) Math.ceil(blur * 3f) + 2f;
            int shadowColor = ColorUtils.setAlphaComponent(accentColor, Math.round(178.5f));
            for (int index = 0; index < 3; ++index) {
                // The middle logo facet uses the accent color and the other two the ice color;
                // accents are drawn at half alpha.
                int color = index == 1 ? accentColor : iceColor;
                logoBitmaps[index] = renderShadow(logoPaths[index], logoBounds[index], color, 1f, blur, shadowColor);
            }
            for (int accent = 0; accent < 2; ++accent) {
                accentBitmaps[accent] = renderShadow(accentPaths[accent], accentBounds[accent], accentColor, 0.5f, blur, shadowColor);
            }
        }
        // Requests layout so onLayout moves the logo view to the new textY.
        requestLayout();
        // With a size known, the start can now be posted if the orientation suits mode.
        scheduleTransition();
    }
}
