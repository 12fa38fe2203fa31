/*
 * Custom view painting a tutorial overlay: a dimmed fill, accent gradients fading inward from the
 * top, left and right edges, three pill buttons with arrow icons and labels, and a centred hint
 * line near the bottom. layoutLabels must run before anything appears, because it loads the texts,
 * builds the label paints and sets the pill rectangles in unscaled units. onDraw and drawButton
 * multiply by config.cornerRadius to reach pixels. Each pill shares its alpha field with one edge
 * gradient.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.view.View;

import com.selderel.optimize.R;

public final class TutorialView
extends View {

    public final OverlayRenderer config;

    public final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint gradientPaint = new Paint();
    /**
     * Reused for every pill's pixel bounds, so drawing allocates no RectF.
     */
    public final RectF scratchRect = new RectF();

    public final RectF topRect = new RectF();
    public final RectF sideRect = new RectF();
    public final RectF bottomRect = new RectF();

    public String topText;
    public String sideText;
    public String bottomText;
    public Paint labelPaint;
    public Paint hintPaint;
    /**
     * A null topGradient tells onDraw to rebuild all three shaders, which depend on the view width
     * and the accent colour.
     */
    public LinearGradient topGradient;
    public LinearGradient leftGradient;
    public LinearGradient rightGradient;

    public float topAlpha = 0.4f;
    public float sideAlpha = 0.4f;
    public float bottomAlpha = 0.4f;
    public ValueAnimator animator;
    public String hintText;

    public TutorialView(OverlayRenderer config) {
        super(config.context);
        this.config = config;
        this.strokePaint.setStyle(Paint.Style.STROKE);
        this.setWillNotDraw(false);
    }

    @Override public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The right gradient is anchored at the old width, so clearing topGradient makes the next
        // draw rebuild it.
        this.topGradient = null;
    }

    public final void layoutLabels() {
        OverlayRenderer config = this.config;
        float s = config.cornerRadius;
        Context context = config.context;
        this.topText = context.getString(R.string.tp_tut_top);
        this.sideText = context.getString(R.string.tp_tut_side);
        this.bottomText = context.getString(R.string.tp_tut_bottom);
        this.labelPaint = OverlayRenderer.createTextPaint(config.fontSemibold, 13.0f, 0.0f, config.colorTextHigh, s);
        this.hintPaint = OverlayRenderer.createTextPaint(config.oxaniumSemibold, 12.0f, 0.2f, config.colorOverlayText2, s);
        float cw = config.layoutMode / s;
        float ch = config.gravity / s;
        float sp = 2.0f;
        // Pill height: max(18, 16.9) = 18, plus 8, 8 and 2, giving 36 units.
        float pillHeight = Math.max(18.0f, 13.0f * 1.3f) + 8.0f + 8.0f + sp;
        // Pill width is the label's pixel width turned back into units, plus 56; a 100-unit label
        // gives 156. The side width sw is reused for both side pills.
        float tw = this.labelPaint.measureText(this.topText) / config.cornerRadius + 40.0f + 14.0f + sp;
        float sw = this.labelPaint.measureText(this.sideText) / config.cornerRadius + 40.0f + 14.0f + sp;
        float pad = 24.0f;
        // The top pill is centred horizontally, 20 units down; with cw 400 and tw 156 it spans 122
        // to 278.
        this.topRect.set((cw - tw) / 2.0f, 20.0f, (tw + cw) / 2.0f, pillHeight + 20.0f);
        float pillTop = (ch - pillHeight) / 2.0f;
        float pillBottom = (ch + pillHeight) / 2.0f;
        this.sideRect.set(pad, pillTop, sw + pad, pillBottom);
        float br = config.layoutMode / s - pad;
        this.bottomRect.set(br - sw, pillTop, br, pillBottom);
        this.topGradient = null;
        this.invalidate();
    }

    @Override public final void onDraw(Canvas canvas) {
        if (this.labelPaint == null) {
            return;
        }
        OverlayRenderer config = this.config;
        float s = config.cornerRadius;
        int w = this.getWidth();
        int h = this.getHeight();
        canvas.drawColor(config.colorDim55);
        float gradientSize = 80.0f * s;
        if (this.topGradient == null) {
            int accent = config.colorAccent28;
            // Masking with 0xFFFFFF keeps the accent's RGB but zeroes its alpha, so each band
            // fades from the accent to transparent. CLAMP leaves everything beyond the band
            // transparent.
            this.topGradient = new LinearGradient(0.0f, 0.0f, 0.0f, gradientSize, accent, accent & 0xFFFFFF, Shader.TileMode.CLAMP);
            this.leftGradient = new LinearGradient(0.0f, 0.0f, gradientSize, 0.0f, accent, accent & 0xFFFFFF, Shader.TileMode.CLAMP);
            this.rightGradient = new LinearGradient((float) w, 0.0f, (float) w - gradientSize, 0.0f, accent, accent & 0xFFFFFF, Shader.TileMode.CLAMP);
        }
        Paint gp = this.gradientPaint;
        gp.setShader(this.topGradient);
        gp.setAlpha(Math.round(255.0f * this.topAlpha));
        canvas.drawRect(0.0f, 0.0f, w, gradientSize, gp);
        gp.setShader(this.leftGradient);
        gp.setAlpha(Math.round(255.0f * this.sideAlpha));
        canvas.drawRect(0.0f, 0.0f, gradientSize, (float) h, gp);
        gp.setShader(this.rightGradient);
        gp.setAlpha(Math.round(255.0f * this.bottomAlpha));
        canvas.drawRect((float)w - gradientSize, 0.0f, w, h, gp);
        this.drawButton(canvas, this.topRect, "arrow_upward", this.topText, this.topAlpha);
        this.drawButton(canvas, this.sideRect, "arrow_back", this.sideText, this.sideAlpha);
        this.drawButton(canvas, this.bottomRect, "arrow_forward", this.sideText, this.bottomAlpha);
        float hintWidth = this.hintPaint.measureText(this.bottomText);
        Paint hp = this.hintPaint;
        // The hint is centred horizontally, with its line top placed one line height plus 28 units
        // above the bottom edge.
        float hlh = OverlayRenderer.lineHeight(hp, true);
        OverlayRenderer.drawCenteredText(canvas, hp, this.bottomText, ((float)w - hintWidth) / 2.0f, OverlayRenderer.baselineOffset(hp, true, (float)h - 28.0f * s - hlh));
    }

    /**
     * Draws one pill from unscaled bounds: a fully rounded fill, an inset one-unit stroke, an icon
     * and a label, each faded by alpha.
     */
    public final void drawButton(Canvas canvas, RectF rect, String icon, String text, float alpha) {
        OverlayRenderer config = this.config;
        float s = config.cornerRadius;
        int a = Math.round(255.0f * alpha);
        RectF r = this.scratchRect;
        r.set(rect.left * s, rect.top * s, rect.right * s, rect.bottom * s);
        float radius = r.height() / 2.0f;
        int fillColor = config.colorPillBackground;
        Paint fillPaint = this.fillPaint;
        fillPaint.setColor(fillColor);
        // Scales the colour's own alpha instead of replacing it; a fill alpha of 204 at 0.4
        // becomes round(81.6) = 82.
        fillPaint.setAlpha(Math.round((float)(fillColor >>> 24) * alpha));
        canvas.drawRoundRect(r, radius, radius, fillPaint);
        Paint sp = this.strokePaint;
        sp.setStrokeWidth(s);
        int strokeColor = config.colorAccent45;
        sp.setColor(strokeColor);
        sp.setAlpha(Math.round((float)(strokeColor >>> 24) * alpha));
        // Insetting by half the stroke width and shrinking the radius to match keeps the stroke
        // inside the fill.
        r.inset(s / 2.0f, s / 2.0f);
        float rr = radius - s / 2.0f;
        canvas.drawRoundRect(r, rr, rr, sp);
        float midY = (rect.top + rect.bottom) / 2.0f * s;
        // cx lies 15 units in from the pill's left edge. The 18-unit icon is centred 9 units past
        // cx, and the label starts 26 units past cx.
        float cx = (rect.left + 1.0f + 14.0f) * s;
        Paint tp = this.textPaint;
        tp.setColor(config.colorAccent);
        tp.setAlpha(a);
        OverlayRenderer.drawIcon(canvas, icon, cx + 9.0f * s, midY, 18.0f * s, tp);
        this.labelPaint.setAlpha(a);
        Paint lp = this.labelPaint;
        float lh = OverlayRenderer.lineHeight(lp, false);
        OverlayRenderer.drawCenteredText(canvas, lp, text, cx + 26.0f * s, OverlayRenderer.baselineOffset(lp, false, midY - lh / 2.0f));
        // Restores full opacity on the shared label paint, so this pill's fade does not carry over
        // to its later uses.
        this.labelPaint.setAlpha(255);
    }
}
