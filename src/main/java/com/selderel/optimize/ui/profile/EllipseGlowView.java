package com.selderel.optimize.ui.profile;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.selderel.optimize.R;

/**
 * Glow radial berbentuk elips seukuran view: {@code zy_rglow_14} di tengah yang
 * memudar ke alpha 0 di tepi.
 *
 * <p>Shader dibangun SEKALI di {@link #onSizeChanged}; pekerjaan per-frame cuma satu
 * panggilan draw.
 */
public class EllipseGlowView extends View {

    public final Paint glowPaint;

    public EllipseGlowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        glowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        canvas.drawOval(0, 0, getWidth(), getHeight(), glowPaint);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A zero size is skipped because cx would be 0, RadialGradient needs a radius above 0 and
        // cy / cx would divide by zero. The previous shader stays in place.
        if (w <= 0 || h <= 0) return;
        final float cx = w / 2f, cy = h / 2f;
        final int c = getContext().getColor(R.color.zy_rglow_14);
        // A null positions array spreads the two colours evenly from the centre out to radius cx.
        final RadialGradient g = new RadialGradient(
                cx, cy, cx,
                new int[] { c, c & 0x00FFFFFF },
                null, Shader.TileMode.CLAMP);
        // Skalakan gradien lingkaran (radius = cx, pusat ditahan) secara vertikal
        // supaya tampak oval sambil tetap memakai fade ke-alpha-0 yang mulus.
        final Matrix m = new Matrix();
        // Example: with w=200 and h=100, cx=100 and cy=50. The circle of radius 100 is squashed by
        // 0.5 around the centre into a 100x50 ellipse that exactly fills the oval.
        m.setScale(1f, cy / cx, cx, cy);
        g.setLocalMatrix(m);
        glowPaint.setShader(g);
    }
}
