package com.selderel.optimize.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.selderel.optimize.R;

import unnamed.AlphaColors;
import unnamed.MediaUtils;

/**
 * Pre-rendered token-coin icon: the vector drawable with a blurred drop
 * shadow (density*3/2 px) and a tinted glow (density*5/2 px) baked into
 * one Bitmap in onSizeChanged, so nothing is blurred while drawing.
 */
public class TokenCoinView extends View {

    public float padding;
    public Bitmap coinBitmap;

    public TokenCoinView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        if (coinBitmap != null) {
            canvas.drawBitmap(coinBitmap, -padding, -padding, null);
        }
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w <= 0 || h <= 0) return;

        final float density = getResources().getDisplayMetrics().density;
        final float shadowBlurR = density * 3f / 2f;
        final float glowBlurR = density * 5f / 2f;
        // Pad by ~3x the combined blur radii plus the shadow's offset so
        // both blurred layers fit.
        final float pad = (float) Math.ceil((shadowBlurR + glowBlurR) * 3f + density) + 2f;
        this.padding = pad;

        // pad is already whole (ceil + 2), so the truncation here and Math.round(pad) below lose
        // nothing.
        int bitmapSize = (int) (w + 2f * pad);
        int bitmapHeight = (int) (h + 2f * pad);

        // Pre-render the crisp vector drawable onto its own bitmap at
        // bitmapSize x bitmapHeight.
        Bitmap crisp = Bitmap.createBitmap(bitmapSize, bitmapHeight,
                Bitmap.Config.ARGB_8888);
        Drawable vd = getContext().getDrawable(R.drawable.ic_token_selderel);
        // Without the drawable, coinBitmap keeps its previous value, which is null on first
        // layout, and onDraw draws nothing.
        if (vd == null) return;
        vd.setBounds(Math.round(pad),
                Math.round(pad),
                Math.round(pad) + w,
                Math.round(pad) + h);
        Canvas vc = new Canvas(crisp);
        vd.draw(vc);

        // Shadow layer: the coin shape blurred in the shadow color, drawn
        // offset 1dp down, with the crisp coin on top.
        Bitmap shadowLayer = Bitmap.createBitmap(bitmapSize, bitmapHeight,
                Bitmap.Config.ARGB_8888);
        Canvas shadowC = new Canvas(shadowLayer);
        Bitmap shadowFill = MediaUtils.applyColorBlur(
                crisp, shadowBlurR, getContext().getColor(R.color.zy_coin_shadow));
        // The shadow is offset 1dp down, and the crisp coin is drawn on top, so only the lower
        // fringe of the shadow shows.
        shadowC.drawBitmap(shadowFill, 0f, density * 1f, new Paint(Paint.FILTER_BITMAP_FLAG));
        shadowFill.recycle();
        shadowC.drawBitmap(crisp, 0f, 0f, null);

        // Glow layer + shadow + crisp composited onto the final bitmap.
        coinBitmap = Bitmap.createBitmap(bitmapSize, bitmapHeight,
                Bitmap.Config.ARGB_8888);
        Canvas finalC = new Canvas(coinBitmap);

        int coinGlowBase = getContext().getColor(R.color.zy_orb_glow);
        // The glow comes from shadowLayer, so it surrounds both the coin and its shadow. Its alpha
        // is 0.35 of the base, so 255 becomes 89.
        Bitmap glowFill = MediaUtils.applyColorBlur(
                shadowLayer, glowBlurR,
                AlphaColors.withAlpha(coinGlowBase, Math.round(0.35f * Color.alpha(coinGlowBase))));
        finalC.drawBitmap(glowFill, 0f, 0f, new Paint(Paint.FILTER_BITMAP_FLAG));
        glowFill.recycle();

        finalC.drawBitmap(shadowLayer, 0f, 0f, null);

        // These are recycled only after the last draw that reads them.
        crisp.recycle();
        shadowLayer.recycle();
    }
}
