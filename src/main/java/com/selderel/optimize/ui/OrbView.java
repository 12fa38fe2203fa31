package com.selderel.optimize.ui;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.selderel.optimize.R;

import java.util.HashMap;

import unnamed.AbstractDecoder;
import unnamed.AlphaColors;
import unnamed.MediaUtils;
import unnamed.ViewStyleables;

/**
 * Renders the orb: a blurred color halo, a soft glow below the disc, the
 * disc itself, an inner shadow and a rim crescent. The orb is fully
 * pre-rendered into a Bitmap in onSizeChanged, so onDraw only blits it.
 */
public class OrbView extends View {

    // Process-wide cache of orb bitmaps keyed by size + all visual params,
    // so views with the same configuration share one render.
    public static final HashMap CACHE = new HashMap();

    // Visual parameters, read from the view's styled attributes.
    public final float haloRadius, haloStrength, haloSpread;
    public final float shadowDY, shadowBlur, shadowStrength;
    public final float rimDY, rimStrength;
    public final float glowDY, glowBlur, glowStrength;

    public final int halo;
    public final int glowColor;
    public final int orbColorInt;

    public Bitmap orbBitmap;
    // Empty space around the orb body on every edge of the bitmap, which
    // accommodates the blur overflow of the halo / glow.
    public float bitmapPad;

    public OrbView(Context context) {
        this(context, null);
    }

    public OrbView(Context context, AttributeSet attrs) {
        super(context, attrs);
        final Resources res = getResources();
        final float density = res.getDisplayMetrics().density;

        TypedArray a = context.obtainStyledAttributes(attrs, ViewStyleables.orbView);
        haloRadius = a.getDimension(2, 10f * density);
        haloStrength = a.getFloat(0, 0.55f);
        haloSpread = a.getDimension(1, 8f * density);
        rimDY = a.getDimension(10, 2f * density);
        rimStrength = a.getFloat(9, 0.9f);
        shadowDY = a.getDimension(5, 10f * density);
        shadowBlur = a.getDimension(4, 24f * density);
        shadowStrength = a.getFloat(3, 0.18f);
        glowDY = a.getDimension(8, -4f * density);
        glowBlur = a.getDimension(7, 18f * density);
        glowStrength = a.getFloat(6, 0.35f);
        a.recycle();

        halo = context.getColor(R.color.zy_halo);
        glowColor = context.getColor(R.color.zy_orb_glow);
        orbColorInt = context.getColor(R.color.zy_orb);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        if (orbBitmap != null) {
            canvas.drawBitmap(orbBitmap, -bitmapPad, -bitmapPad, null);
        }
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Only w is checked because the orb diameter comes from the width alone. h is never used.
        if (w <= 0) return;

        // The key holds w and every visual parameter, so two views share a render only when their
        // output would be identical.
        String key = w + "|" + haloRadius + "|" + haloStrength + "|" + haloSpread + "|"
                + rimDY + "|" + rimStrength + "|"
                + shadowDY + "|" + shadowBlur + "|" + shadowStrength + "|"
                + glowDY + "|" + glowBlur + "|" + glowStrength + "|"
                + halo + "|" + glowColor + "|" + orbColorInt;

        synchronized (CACHE) {
            Object cached = CACHE.get(key);
            if (cached != null) {
                // A cached bitmap is the same instance held by every view with this key. Nothing
                // here may recycle it or draw into it.
                orbBitmap = (Bitmap) ((Object[]) cached)[0];
                bitmapPad = ((Float) ((Object[]) cached)[1]);
                invalidate();
                return;
            }
        }

        final float rimDY = this.rimDY;

        final float orbDiameter = w;
        final float orbRadius = orbDiameter / 2f;
        final float sp = haloSpread;
        final float shadowBlurR = shadowBlur / 2f;
        final float glowBlurR = glowBlur / 2f;
        final float glowDY = this.glowDY;

        // Padding must hold the halo (radius plus ~3x its blur spread) and
        // the offset glow (offset plus ~3x its blur radius), plus 2px slack.
        final float haloOverflow = (this.haloStrength > 0f) ? sp * 3f + haloRadius : 0f;
        final float glowOverflow = (this.glowStrength > 0f) ? 3f * glowBlurR + Math.abs(glowDY) : 0f;
        // At density 2: haloOverflow is 16*3 + 20 = 68, and glowOverflow is 3*18 + 8 = 62. That
        // gives a pad of ceil(68) + 2 = 70px.
        bitmapPad = (float) Math.ceil(Math.max(haloOverflow, glowOverflow)) + 2f;

        // A 200px orb with a 70px pad gives a 340px square bitmap.
        int bitmapSize = (int) Math.ceil(orbDiameter + 2f * bitmapPad);
        orbBitmap = Bitmap.createBitmap(bitmapSize, bitmapSize,
                Bitmap.Config.ARGB_8888);
        Canvas cbc = new Canvas(orbBitmap);

        // The orb is centered with bitmapPad of empty space on each side.
        final float baseX = bitmapPad + orbRadius;
        final float baseY = bitmapPad + orbRadius;

        // Halo: rendered into a downsampled bitmap when the spread is
        // large, blurred there, then scaled back up onto the main bitmap.
        if (this.haloStrength > 0f) {
            float downsample = 1f;
            int downsampleSize = bitmapSize;
            if (sp > 4f) {
                // A large spread shrinks the halo buffer to 2/sp, but never below a quarter. sp 16
                // gives 0.25, so 340 becomes 85. sp 5 gives 0.4.
                downsample = Math.max(0.25f, 2f / sp);
                downsampleSize = Math.max(1, Math.round(downsample * bitmapSize));
            }
            Bitmap hb = Bitmap.createBitmap(downsampleSize, downsampleSize,
                    Bitmap.Config.ARGB_8888);
            Canvas hbc = new Canvas(hb);

            // Scale full-size coords to match hb dimensions.
            float sx = (float) downsampleSize / bitmapSize;
            hbc.scale(sx, sx);

            float hr = orbRadius + haloRadius;
            int[] cols = {
                AlphaColors.withAlpha(halo, Math.round(
                        Color.alpha(halo) * this.haloStrength)),
                AlphaColors.withAlpha(halo, 0)
            };
            final Paint hp = new Paint(Paint.ANTI_ALIAS_FLAG);

            // Gradient centered on the top edge of the halo circle.
            float cx = baseX;
            float cy = baseY - hr;
            // gr is hr·√5, the distance from the halo's top point to the bottom corners of its
            // bounding square. Alpha reaches 0 at 0.6·gr ≈ 1.34·hr, so the lower part of the halo
            // is transparent.
            float gr = (float) (hr * 2f * Math.sqrt(1.25));

            hp.setShader(new RadialGradient(
                    cx, cy, gr, cols, new float[]{0f, 0.6f},
                    Shader.TileMode.CLAMP));

            hbc.drawCircle(baseX, baseY, hr, hp);

            // Scale blur radius to match the downsampled bitmap dimensions.
            float blurRadius = sp * downsampleSize / bitmapSize;
            MediaUtils.blur(hb, blurRadius);

            // Draw the downsampled, blurred halo onto the main bitmap with bitmap filtering.
            RectF dstRect = new RectF(0, 0, bitmapSize, bitmapSize);
            Paint upscaledPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
            // The null source rect stretches all of hb over the full bitmap, undoing the
            // downsampling.
            cbc.drawBitmap(hb, null, dstRect, upscaledPaint);
            hb.recycle();
        }

        // Glow: blurred disc offset vertically by glowDY.
        if (this.glowStrength > 0f) {
            final Paint lp = new Paint(Paint.ANTI_ALIAS_FLAG);
            lp.setColor(AlphaColors.withAlpha(glowColor, Math.round(
                    this.glowStrength * Color.alpha(glowColor))));
            lp.setMaskFilter(AbstractDecoder.blurFilter(glowBlurR));
            // The glow is drawn before the disc, so the disc covers its center and only the
            // blurred fringe shows. The default glowDY is negative, which shifts it up.
            cbc.drawCircle(baseX, baseY + glowDY, orbRadius, lp);
        }

        // Orb base disc.
        final Paint bp = new Paint(Paint.ANTI_ALIAS_FLAG);
        bp.setColor(orbColorInt);
        cbc.drawCircle(baseX, baseY, orbRadius, bp);

        // Inner shadow: blur the area outside a circle shifted by
        // shadowDY, then keep only the part that falls on the orb body.
        if (this.shadowStrength > 0f) {
            Bitmap sb = Bitmap.createBitmap(bitmapSize, bitmapSize,
                    Bitmap.Config.ARGB_8888);
            Canvas sbc = new Canvas(sb);
            // Path covering the bitmap except the shifted circle.
            Path path = new Path();
            // EVEN_ODD turns the circle into a hole in the rectangle, so only the area outside the
            // shifted circle is filled.
            path.setFillType(Path.FillType.EVEN_ODD);
            path.addRect(0, 0, bitmapSize, bitmapSize, Path.Direction.CW);
            path.addCircle(baseX, baseY + this.shadowDY,
                    orbRadius, Path.Direction.CW);
            Paint sp2 = new Paint(Paint.ANTI_ALIAS_FLAG);
            sp2.setColor(AlphaColors.withAlpha(
                    glowColor, Math.round(
                    Color.alpha(glowColor) * this.shadowStrength)));
            sp2.setMaskFilter(
                    AbstractDecoder.blurFilter(shadowBlurR));
            // The blur bleeds into the hole. With a positive shadowDY the hole sits lower, so the
            // shadow lands along the orb's top edge.
            sbc.drawPath(path, sp2);
            // Keep only the part inside the orb body via PorterDuff.Mode.DST_IN.
            Bitmap mb = Bitmap.createBitmap(
                    bitmapSize, bitmapSize, Bitmap.Config.ARGB_8888);
            Paint mp = new Paint(Paint.ANTI_ALIAS_FLAG);
            mp.setColor(Color.BLACK);
            new Canvas(mb).drawCircle(
                    baseX, baseY, orbRadius, mp);
            Paint dp = new Paint();
            dp.setXfermode(
                    new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
            sbc.drawBitmap(
                    mb, 0f, 0f, dp);
            cbc.drawBitmap(sb, 0f, 0f, null);
            sb.recycle();
            mb.recycle();
        }

        // Rim: the crescent left when a copy of the disc shifted by rimDY
        // is cut from the disc.
        if (this.rimStrength > 0f && rimDY != 0f) {
            Path path = new Path();
            path.addCircle(baseX, baseY,
                    orbRadius, Path.Direction.CW);
            Path cut = new Path();
            cut.addCircle(baseX,
                    baseY + rimDY, orbRadius,
                    Path.Direction.CW);
            // With a positive rimDY, the lowered copy removes all but a crescent at the top of the
            // disc.
            path.op(cut, Path.Op.DIFFERENCE);
            Paint rp = new Paint(Paint.ANTI_ALIAS_FLAG);
            rp.setColor(AlphaColors.withAlpha(halo, Math.round(
                    this.rimStrength * Color.alpha(halo))));
            cbc.drawPath(path, rp);
        }

        synchronized (CACHE) {
            // Two views that miss the cache at once both render. The later put wins, and the other
            // view keeps its own bitmap.
            CACHE.put(key, new Object[]{orbBitmap, bitmapPad});
        }
    }
}
