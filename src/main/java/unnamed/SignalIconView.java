/*
 * Draws a still ring of base radius scaled by ringScale, the icon drawable inside it and an
 * optional badge offset to the lower right. While pulseAnimator is set, two more rings grow
 * outward and fade, placed by the pulse field; ringAlpha fades rings and icon together. The
 * animators and the fields they drive are set elsewhere; onDraw only reads them and records the
 * pulse frame. Every size goes through host.dp, so the drawing follows screen density.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.selderel.optimize.R;

/**
 * The offline dialog's icon: the Wi-Fi glyph with rings that pulse outward while offline or
 * trying (pulse, 0 to 1 every second), and a short fade and grow when the state changes (ringAlpha
 * and ringScale). The active glyph is a small mark drawn over the icon.
 */
public final class SignalIconView extends View {
    public final NetworkOffDialog host;
    public final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint glyphPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** No extra mark. */
    public final Path wifiGlyph = new Path();
    /** An exclamation mark: connected but no internet. */
    public final Path noInternetGlyph = new Path();
    /**
     * Compared by identity in onDraw; wifiGlyph is never filled, so leaving it active draws no
     * badge.
     */
    public Path activeGlyph = wifiGlyph;
    public int state = -1;
    /** The last drawn pulse frame; -1 after a state change. */
    public int frame = -1;
    public Drawable icon;
    public final int tint;
    public ValueAnimator pulseAnimator;
    public ValueAnimator fadeAnimator;
    public long lastStartMillis;
    public float pulse;
    public float ringAlpha = 1f;
    public float ringScale = 1f;

    public SignalIconView(NetworkOffDialog host, Context context) {
        super(context);
        this.host = host;
        // Rings, glyph and tint share one colour read once here; a colour change after
        // construction is not picked up.
        tint = context.getColor(R.color.zy_nt_title);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(host.dp(1.5f));
        ringPaint.setColor(tint);
        glyphPaint.setColor(tint);
        float d = host.dp(1f);
        // The bar spans −7 to 2 dp and the dot sits at 5.5 dp with a 1.6 dp radius, both centred
        // on x = 0, so the path's origin is the badge centre that onDraw translates to.
        noInternetGlyph.addRect(-1.5f * d, -7f * d, 1.5f * d, 2f * d, Path.Direction.CW);
        noInternetGlyph.addCircle(0f, 5.5f * d, 1.6f * d, Path.Direction.CW);
    }

    @Override
    public void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float base = host.dp(30f) * ringScale;
        if (pulseAnimator != null) {
            // Stores the pulse as a frame out of 60; pulse 0.25 gives frame 15.
            frame = Math.round(pulse * 60f);
            // Two rings, half a period apart, grow from the icon and fade out.
            for (int i = 0; i < 2; i++) {
                // The second ring is half a cycle behind and wrapped by % 1: at pulse 0.7 the
                // rings sit at 0.7 and 0.2.
                float p = (pulse + i * 0.5f) % 1f;
                // Alpha falls linearly from 90 at p = 0 to 0 at p = 1, times ringAlpha; p 0.5 with
                // ringAlpha 1 gives 45.
                ringPaint.setAlpha(Math.round((1f - p) * 90f * ringAlpha));
                // The radius grows from base to base plus 32 dp over one cycle.
                canvas.drawCircle(cx, cy, base + p * host.dp(32f), ringPaint);
            }
        }
        // The still ring is drawn in every state, at alpha 60 scaled by ringAlpha.
        ringPaint.setAlpha(Math.round(60f * ringAlpha));
        canvas.drawCircle(cx, cy, base, ringPaint);
        if (icon != null) {
            int half = host.dp(18f);
            // A 36 dp square centred on the view; the centre is rounded so the bounds are whole
            // pixels.
            icon.setBounds(Math.round(cx) - half, Math.round(cy) - half, Math.round(cx) + half, Math.round(cy) + half);
            icon.setAlpha(Math.round(255f * ringAlpha));
            icon.draw(canvas);
        }
        if (activeGlyph != wifiGlyph) {
            // save and restore keep the badge translation from affecting later drawing on this
            // canvas.
            canvas.save();
            // The badge centre sits 16 dp right of and 14 dp below the view centre.
            canvas.translate(cx + host.dp(16f), cy + host.dp(14f));
            canvas.drawPath(activeGlyph, glyphPaint);
            canvas.restore();
        }
    }
}
