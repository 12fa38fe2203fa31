package com.selderel.optimize.ui.pusat;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.selderel.optimize.R;
import com.selderel.optimize.ui.TabLayerView;

import unnamed.AppUtils;
import unnamed.MathUtil;

/**
 * Layer Pair di Pusat. Menggambar bayangan blur di sepanjang tepi kiri layer.
 *
 * <p>Bayangan dirasterisasi sekali ke bitmap {@code ALPHA_8} saat ukuran berubah;
 * tiap frame cuma drawBitmap dengan paint pewarna.
 */
public class PairLayerView extends TabLayerView {

    /** Paint pewarna bitmap bayangan (RGB {@code zy_pair_shadow}, opak). */
    public final Paint shadowPaint;
    public Bitmap shadowBitmap;
    /** Offset X bitmap bayangan terhadap view (negatif: di kiri view). */
    public float shadowSize;
    /** Offset Y bitmap bayangan (negatif: mulai di atas tepi atas view). */
    public float shadowTop;

    public PairLayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        shadowPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
        // Aktifkan penggambaran supaya bayangan digambar di draw() kita.
        setWillNotDraw(false);
    }

    @Override public final void draw(Canvas canvas) {
        // Bayangan disembunyikan bila layer sudah tergeser keluar penuh dan mode
        // tema bernilai 1.
        boolean hidden = getTranslationX() >= getWidth()
                && AppUtils.getThemeMode(getContext()) == 1;
        if (shadowBitmap != null && !hidden) {
            // Drawn before super.draw so the layer's own content paints over it. The bitmap sits
            // entirely left of the view.
            canvas.drawBitmap(shadowBitmap, shadowSize, shadowTop, shadowPaint);
        }
        super.draw(canvas);
    }

    @Override public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A zero size keeps the previous bitmap and offsets.
        if (w <= 0 || h <= 0) return;
        float d = getResources().getDisplayMetrics().density;
        float b = 48f * d / 2f;    // radius blur
        float offset = d * 24f;    // lebar bayangan padat yang masuk ke bitmap
        // Ruang tambahan agar blur tidak terpotong tepi bitmap.
        int skirt = (int) Math.ceil(3f * b);
        float skirtF = skirt;
        // Example: with d=2, b=48, skirt=144 and offset=48, so bitmapW = 192+2 = 194 and the
        // height is h+288. ALPHA_8 stores one byte per pixel.
        int bitmapW = (int) Math.ceil(offset + skirtF) + 2;
        shadowBitmap = Bitmap.createBitmap(bitmapW, skirt * 2 + h, Bitmap.Config.ALPHA_8);
        Canvas c = new Canvas(shadowBitmap);
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        int color = getContext().getColor(R.color.zy_pair_shadow);
        p.setColor(color);
        // Alpha warna disimpan di bitmap; paint pewarna cukup membawa RGB-nya.
        shadowPaint.setColor((color & 0x00FFFFFF) | 0xFF000000);
        p.setMaskFilter(MathUtil.maskFilter(b));
        // Rect seukuran view, digeser sehingga hanya tepi kirinya yang masuk bitmap.
        float left = bitmapW - offset;
        // The rect starts offset px from the right edge. Only its left edge, 24dp of solid plus
        // the blur tail, lands in the bitmap, and the rest lies past the right edge.
        c.drawRect(new RectF(left, skirtF, w + left, h + skirt), p);
        // Offsetting by -bitmapW lines the bitmap's right edge up with the view's left edge.
        shadowSize = -bitmapW;
        shadowTop = -skirt;
    }
}
