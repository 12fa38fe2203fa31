package com.selderel.optimize.ui.profile;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.selderel.optimize.R;

import unnamed.ColorKit;
import unnamed.MathUtil;

/**
 * Glyph ikon telepon untuk header profil: bingkai membulat dengan glow luar,
 * isi gradien berarah, cahaya dalam yang di-blur, stroke, titik kamera dan
 * kapsul speaker.
 *
 * <p>Semua lapisan dirasterisasi sekali ke bitmap di {@link #onSizeChanged}, lalu
 * digambar 1:1 di {@code onDraw} tanpa skala apa pun.
 */
public class PhoneGlyphView extends View {

    /** Sudut gradien isi bingkai, dalam derajat. */
    private static final int TAB_ANGLE_DEG = 170;

    /** Ruang ekstra (px) di tiap tepi bitmap yang menampung glow luar. */
    public float pad;
    /** Glyph yang sudah dirasterisasi, digambar 1:1 dengan offset {@link #pad}. */
    public Bitmap glyph;

    public PhoneGlyphView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override public final void onDraw(Canvas canvas) {
        if (glyph != null) {
            // The bitmap is drawn at -pad, so the frame lands at the view's 0,0. The glow in the
            // padding falls outside the view's own bounds.
            canvas.drawBitmap(glyph, -pad, -pad, null);
        }
    }

    @Override public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A zero size keeps the previous glyph and pad.
        if (w <= 0 || h <= 0) return;

        final float d = getResources().getDisplayMetrics().density;
        final int halo = getContext().getColor(R.color.zy_accent);
        // Radius blur glow luar, tebal stroke, radius sudut bingkai dan radius blur
        // cahaya dalam.
        final float blurR = 10f * d / 2f;
        final float strokeW = 1.5f * d;
        final float innerR = 6f * d;
        final float lensBlurR = innerR / 2f;

        // Padding agar blur glow luar tidak terpotong tepi bitmap.
        final float oneSided = (float) Math.ceil(3f * blurR);
        // Three blur radii hold the visible blur tail. Example: with d=3, blurR is 15px, oneSided
        // is 45 and pad is 47, so the bitmap is w+94 by h+94.
        pad = 2f + oneSided;
        // A new bitmap is created on every size change and replaces the previous one.
        glyph = Bitmap.createBitmap(
                (int) (w + 2 * pad), (int) (h + 2 * pad), Bitmap.Config.ARGB_8888);
        Canvas cv = new Canvas(glyph);
        cv.translate(pad, pad);

        // Bingkai luar dan bagian dalam.
        RectF whole = new RectF(0, 0, w, h);
        Path wholePath = new Path();
        wholePath.addRoundRect(whole, innerR, innerR, Path.Direction.CW);

        // 1) Glow luar: hanya digambar di luar bingkai.
        cv.save();
        // clipOutPath keeps the glow off the frame area so it only shows around the outside. It
        // needs API 26 or later.
        cv.clipOutPath(wholePath);
        Paint glow = new Paint(Paint.ANTI_ALIAS_FLAG);
        int glowColor = getContext().getColor(R.color.zy_orb_glow);
        // The glow uses 45% of the colour's own alpha, e.g. alpha 200 becomes 90.
        glow.setColor(ColorKit.withAlpha(glowColor, Math.round(Color.alpha(glowColor) * 0.45f)));
        glow.setMaskFilter(MathUtil.maskFilter(blurR));
        cv.drawPath(wholePath, glow);
        cv.restore();

        // 2) Isi bingkai: gradien linear berarah dari alpha 89 ke 15.
        {
            Form f = directionalForm(whole, TAB_ANGLE_DEG);
            // 89.25 rounds to 89 and 15.3 rounds to 15. The tail alpha holds from 0.6 to the far
            // end.
            int alphaHead = Math.round(89.25f);
            int alphaTail = Math.round(15.299999f);
            Paint bodyFill = new Paint(Paint.ANTI_ALIAS_FLAG);
            bodyFill.setShader(new LinearGradient(f.x0, f.y0, f.x1, f.y1,
                    new int[] {
                            ColorKit.withAlpha(halo, alphaHead),
                            ColorKit.withAlpha(halo, alphaTail),
                            ColorKit.withAlpha(halo, alphaTail) },
                    new float[] { 0f, 0.6f, 1f },
                    Shader.TileMode.CLAMP));
            cv.drawPath(wholePath, bodyFill);
        }

        RectF inner = new RectF(strokeW, strokeW, w - strokeW, h - strokeW);
        Path innerPath = new Path();
        // The inner corner radius shrinks by the stroke width so the inner curve stays concentric
        // with the outer one.
        innerPath.addRoundRect(inner, innerR - strokeW, innerR - strokeW, Path.Direction.CW);

        // 3) Cahaya dalam: area di luar bingkai dalam di-blur, lalu di-clip ke bagian
        //    dalam sehingga tampak sebagai pendar di sepanjang tepi dalam.
        cv.save();
        cv.clipPath(innerPath);
        Path lensVoid = new Path();
        lensVoid.setFillType(Path.FillType.EVEN_ODD);
        // With EVEN_ODD, the big rect minus the inner rounded rect fills everything but the
        // inside. Its blurred edge bleeds inward, and the clip keeps only that bleed. The rect is
        // grown by pad so its outer edges stay far from the clip.
        lensVoid.addRect(-pad, -pad, w + pad, h + pad, Path.Direction.CW);
        lensVoid.addRoundRect(inner, innerR - strokeW, innerR - strokeW, Path.Direction.CW);
        Paint lens = new Paint(Paint.ANTI_ALIAS_FLAG);
        // 63.75 rounds to 64.
        lens.setColor(ColorKit.withAlpha(halo, Math.round(63.75f)));
        lens.setMaskFilter(MathUtil.maskFilter(lensBlurR));
        cv.drawPath(lensVoid, lens);
        cv.restore();

        // 4) Stroke bingkai warna accent penuh.
        {
            Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            strokePaint.setStyle(Paint.Style.STROKE);
            strokePaint.setStrokeWidth(strokeW);
            strokePaint.setColor(halo);
            // A stroke is centred on its path. Insetting by half the width and cutting the radius
            // by half keeps it inside 0..w and on the outer curve.
            cv.drawRoundRect(
                    new RectF(strokeW / 2, strokeW / 2, w - strokeW / 2, h - strokeW / 2),
                    innerR - strokeW / 2, innerR - strokeW / 2, strokePaint);
        }

        // Titik kamera di dekat tepi atas.
        Paint dot = new Paint(Paint.ANTI_ALIAS_FLAG);
        dot.setColor(getContext().getColor(R.color.zy_ice));
        // The centre is at strokeW + 4.5dp with a 2dp radius, so the dot's top sits 2.5dp below
        // the inner stroke edge.
        cv.drawCircle(w / 2f, strokeW + 2.5f * d + 2 * d, 2 * d, dot);

        // Speaker capsule near the bottom.
        Paint capsule = new Paint(Paint.ANTI_ALIAS_FLAG);
        capsule.setColor(getContext().getColor(R.color.zy_halo_70));
        float cx = w / 2f, capW = 4 * d, bottom = h - strokeW - 2.5f * d;
        // The capsule is 8dp wide and strokeW tall with a 1dp corner radius. Its bottom is 2.5dp
        // above the inner stroke edge.
        cv.drawRoundRect(new RectF(cx - capW, bottom - strokeW, cx + capW, bottom), d, d, capsule);
    }

    /** Titik ujung gradien linear untuk sudut {@code degree} (derajat) yang melintasi
     *  seluruh kotak {@code b}: P0=(cx-mag*sin,cy-mag*cos), P1=(cx+mag*sin,cy+mag*cos),
     *  dengan cos dibalik tandanya dan mag = (|w*sin|+|h*cos|) / 2. */
    private static Form directionalForm(RectF b, int degree) {
        final double rad = Math.toRadians(degree);
        // Cos is negated because screen y grows downward. At 170°, sin is about 0.17 and cs about
        // 0.98, so the gradient runs mostly top to bottom, starting slightly left.
        final float sn = (float) Math.sin(rad), cs = (float) -Math.cos(rad);
        // mag is half the box's extent projected onto the direction, so the two end points span
        // the whole box along that line.
        final float mag = (Math.abs(b.width() * sn) + Math.abs(b.height() * cs)) / 2f;
        final float cx = b.centerX(), cy = b.centerY();
        return new Form(cx - mag * sn, cy - mag * cs, cx + mag * sn, cy + mag * cs);
    }

    /** Dua titik ujung gradien linear. */
    private static final class Form {
        final float x0, y0, x1, y1;
        Form(float x0, float y0, float x1, float y1) {
            this.x0 = x0; this.y0 = y0; this.x1 = x1; this.y1 = y1;
        }
    }
}
