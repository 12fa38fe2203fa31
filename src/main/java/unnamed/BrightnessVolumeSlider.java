/*
 * Draws a brightness slider and a volume slider over the FeatureWheelView panel, and turns a touch
 * X position into a 0–100 value. Brightness is stored in panel.slotSizeMin and applied to the
 * controller's window layout params. Volume is stored in panel.slotSizeMax and pushed to
 * AudioManager. Positions are layout units converted with mapX and scaleDp. Drawing fades out as
 * panel.openProgress rises from 0 to 1 and is skipped until textPaint is assigned.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.media.AudioManager;
import android.view.View;
import android.view.WindowManager;

public final class BrightnessVolumeSlider extends View {

    public final FeatureWheelView panel;
    public final OverlayRenderer theme;
    public final Paint gradientPaint = new Paint();
    public final Paint fillPaint = new Paint(1);
    public final Paint accentPaint = new Paint(1);
    public final Paint knobPaint = new Paint(1);
    public final Paint iconPaint = new Paint(1);
    public final Path path = new Path();
    public Paint textPaint;

    public BrightnessVolumeSlider(FeatureWheelView panel) {
        super(panel.getContext());
        this.panel = panel;
        this.theme = panel.theme;
    }

    public final void applyBrightness(float touchX) {
        FeatureWheelView p = this.panel;
        float scale = theme.strokeWidth * 300.0f;
        // The touch is measured from the track start at 160 layout units across a 300-unit track,
        // clamped and rounded. For example, with strokeWidth 2 a touch 150 px past the start gives
        // 150 / 600 = 0.25, which is 25.
        int next = Math.round(AbstractDecoder.clamp01((touchX - p.mapX(160.0f)) / scale) * 100.0f);
        // Skipping unchanged values avoids repeated window layout updates during a drag.
        if (next != p.slotSizeMin) {
            p.slotSizeMin = next;
            FloatingBallController c = p.controller;
            // Keeps the level at 0.01 or above, so 0% becomes 0.01. Each window carries its own
            // override, so both the ball and panel params get it, and null params are skipped.
            float level = c.brightnessLevel = Math.max(0.01f, (float) p.slotSizeMin / 100.0f);
            WindowManager.LayoutParams ballParams = c.ballParams;
            if (ballParams != null) {
                ballParams.screenBrightness = level;
                c.updateLayout(c.ballView, ballParams);
            }
            WindowManager.LayoutParams panelParams = c.panelParams;
            if (panelParams != null) {
                panelParams.screenBrightness = c.brightnessLevel;
                c.updateLayout(c.panel, panelParams);
            }
            invalidate();
        }
    }

    public final void applyVolume(float touchX) {
        FeatureWheelView p = this.panel;
        float scale = theme.strokeWidth * 300.0f;
        // The volume track starts at 820 units. With strokeWidth 2, a touch 300 px past the start
        // gives 300 / 600 = 0.5, which is 50.
        int next = Math.round(AbstractDecoder.clamp01((touchX - p.mapX(820.0f)) / scale) * 100.0f);
        if (next != p.slotSizeMax) {
            p.slotSizeMax = next;
            FloatingBallController c = p.controller;
            AudioManager am = c.audioManager;
            if (am != null) {
                int stream = 3;
                int max = am.getStreamMaxVolume(stream);
                float raw = (float) p.slotSizeMax / 100.0f;
                // The percentage is scaled to the stream maximum and rounded: 50 with a maximum of
                // 15 gives 7.5, which rounds to 8.
                float vol = raw * (float) max;
                int rounded = Math.round(vol);
                try {
                    // A SecurityException is swallowed, so the new percentage is still stored and
                    // redrawn even if the volume did not change.
                    am.setStreamVolume(stream, rounded, 0);
                } catch (SecurityException ignored) {
                }
            }
            invalidate();
        }
    }

    /**
     * Builds a parallelogram whose top edge is shifted right by skew and whose bottom edge is
     * shifted left by it. The one Path field is reset on every call. A non-null paint is used as
     * given and the color is ignored; otherwise fillPaint is recolored.
     */
    public final void drawBar(
        Canvas c,
        float left,
        float top,
        float width,
        float height,
        float skew,
        int color,
        Paint paint) {
        Path shape = this.path;
        shape.reset();
        FeatureWheelView p = this.panel;
        shape.moveTo(p.mapX(left + skew), p.scaleDp(top));
        shape.lineTo(p.mapX(width + left + skew), p.scaleDp(top));
        shape.lineTo(p.mapX(left + width - skew), p.scaleDp(top + height));
        shape.lineTo(p.mapX(left - skew), p.scaleDp(top + height));
        shape.close();
        if (paint != null) {
            c.drawPath(shape, paint);
        } else {
            Paint pp = this.fillPaint;
            pp.setColor(color);
            c.drawPath(shape, pp);
        }
    }

    public final void drawSlider(Canvas c, float baseLeft, boolean bright, int pct) {
        OverlayRenderer t = this.theme;
        float s = t.strokeWidth;
        FeatureWheelView p = this.panel;
        // The row moves down as the panel opens: baseY is 278 at openProgress 0 and 518 at 1.
        float baseY = p.openProgress * 240.0f + 278.0f;
        float barStart = p.mapX(baseLeft);
        float right = 442.0f + baseLeft;
        float barEnd = p.mapX(right);
        float top = p.scaleDp(baseY);
        float bottom = p.scaleDp(34.0f + baseY);
        int bgColor = t.colorSliderBackground;
        // Masking off the alpha byte gives the same RGB but fully transparent, so the background
        // fades in over the first and last 18% of its 442-unit width.
        int transparent = 0xFFFFFF & bgColor;
        Shader shader = new LinearGradient(
            barStart, 0.0f, barEnd, 0.0f,
            new int[] { transparent, bgColor, bgColor, transparent },
            new float[] { 0.0f, 0.18f, 0.82f, 1.0f },
            Shader.TileMode.CLAMP);
        Paint bgPaint = this.gradientPaint;
        bgPaint.setShader(shader);
        c.drawRect(barStart, top, barEnd, bottom, bgPaint);
        float iconDy = p.scaleDp(17.0f + baseY);
        float trackLeft = bright ? 160.0f : 820.0f;
        // The icon sits 41 units inside the outer end: baseLeft + 41 for brightness and baseLeft +
        // 401 for volume.
        float glyphX = bright ? baseLeft + 30.0f + 11.0f : right - 30.0f - 11.0f;
        int iconColor = t.colorTextHigh;
        Paint iconPaintLocal = this.iconPaint;
        iconPaintLocal.setColor(iconColor);
        String icon = bright ? "light_mode" : "volume_up";
        float iconX = p.mapX(glyphX);
        float iconSize = s * 22.0f;
        OverlayRenderer.drawIcon(c, icon, iconX, iconDy, iconSize, iconPaintLocal);
        String pctStr = String.valueOf(pct);
        float textTop = p.scaleDp(8.25f + baseY);
        float baseline = TextMetrics.baselineFor(this.textPaint, 0.915f, textTop);
        if (bright) {
            // Centered 16 units past the track end: 160 + 300 + 16 = 476.
            float center = trackLeft + 300.0f + 16.0f;
            OverlayRenderer.drawCenteredText(c, this.textPaint, pctStr, p.mapX(center), baseline);
        } else {
            // The x is baseLeft + 58 after mapping, minus the measured width of the text.
            float drawX = p.mapX(baseLeft + 30.0f + 28.0f)
                - this.textPaint.measureText(pctStr);
            OverlayRenderer.drawCenteredText(c, this.textPaint, pctStr, drawX, baseline);
        }
        float trackY = baseY + 6.0f;
        // skew for slanted track & knob (same trig, opposite sign on right vs left)
        double skewRadians = Math.toRadians(40.0);
        float sign = bright ? 1.0f : -1.0f;
        // tan(40°) ≈ 0.839, so the skew is about ±1.68 units.
        float skew = (float) Math.tan(skewRadians) * 2.0f * sign;
        float trackWidth = 300.0f;
        float trackHeight = 4.0f;
        float trackBarY = trackY + 9.0f;
        drawBar(c, trackLeft, trackBarY, trackWidth, trackHeight, skew,
            t.colorAccent20, null);
        // filled portion of the track, with an optional paint drawn underneath first
        float ratio = 300.0f * (float) pct / 100.0f;
        if (ratio > 0.0f) {
            if (OverlayRenderer.isApi28OrAbove()) {
                drawBar(c, trackLeft, trackBarY, ratio, trackHeight, skew, 0, this.accentPaint);
            }
            drawBar(c, trackLeft, trackBarY, ratio, trackHeight, skew, t.colorAccent, null);
        }
        // draggable knob at end of filled portion
        float knobLeft = trackLeft + ratio - 3.0f;
        float knobY = trackY;
        // skew for the knob is separate and smaller
        double knobSkewRadians = Math.toRadians(20.0);
        float knobSkewSign = bright ? 1.0f : -1.0f;
        // 11 × tan(20°) ≈ 4.0 units.
        float knobSkew = 11.0f * (float) Math.tan(knobSkewRadians) * knobSkewSign;
        if (OverlayRenderer.isApi28OrAbove()) {
            drawBar(c, knobLeft, knobY, 7.0f, 22.0f, knobSkew, 0, this.knobPaint);
        }
        drawBar(c, knobLeft, knobY, 7.0f, 22.0f, knobSkew, t.colorWhite, null);
    }

    /**
     * Accepts a box 300 units wide starting at the given baseLeft, spanning baseY to baseY + 34
     * with the same vertical movement drawSlider uses.
     */
    public final boolean hitTest(float touchX, float touchY, float baseLeft) {
        FeatureWheelView p = this.panel;
        float baseY = p.openProgress * 240.0f + 278.0f;
        float topY = p.scaleDp(baseY);
        float bottomY = p.scaleDp(baseY + 34.0f);
        float leftX = p.mapX(baseLeft);
        float rightX = p.mapX(baseLeft + 300.0f);
        return touchX >= leftX && touchX <= rightX && touchY >= topY && touchY <= bottomY;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        if (this.textPaint == null) {
            return;
        }
        FeatureWheelView p = this.panel;
        // fade is 1 when the panel is closed and 0 when it is fully open, at which point nothing
        // is drawn.
        float fade = 1.0f - AbstractDecoder.clamp01(p.openProgress);
        if (fade <= 0.0f) {
            return;
        }
        // An alpha layer is used only while partly faded; fade 0.5 gives round(127.5) = 128.
        // restoreToCount pops either kind of save.
        int saved = fade < 1.0f
            ? canvas.saveLayerAlpha(0.0f, 0.0f, getWidth(), getHeight(),
                Math.round(fade * 255.0f))
            : canvas.save();
        // The two sliders sit at baseLeft 92 and 746, showing the percentages written by
        // applyBrightness and applyVolume.
        drawSlider(canvas, 92.0f, true, p.slotSizeMin);
        drawSlider(canvas, 746.0f, false, p.slotSizeMax);
        canvas.restoreToCount(saved);
    }
}
