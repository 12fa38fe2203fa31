/*
 * Pre-renders a blurred rounded rectangle into a bitmap with padding on every side, so the blur is
 * not clipped. It also records where to draw the bitmap relative to the button. styleConfig is not
 * read.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * The soft drop shadow of a pill button: its rounded shape in {@code color}, blurred by
 * {@code blur} pixels and drawn {@code offsetY} pixels lower, pre-rendered into a bitmap.
 */
public final class OverlayBitmap {
    public final Bitmap bitmap;
    public final RectF bounds;
    public final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);

    public OverlayBitmap(NetworkOffDialog styleConfig, int w, int h, float cornerRadius, float blur,
            float offsetY, int color) {
        // The padding is 1.5 times the blur, rounded up, plus one. Blur 8 gives a pad of 13, so a
        // 100×40 button gets a 126×66 bitmap.
        int pad = (int) Math.ceil(blur * 1.5f) + 1;
        bitmap = Bitmap.createBitmap(w + 2 * pad, h + 2 * pad, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint shape = new Paint(Paint.ANTI_ALIAS_FLAG);
        shape.setColor(color);
        if (blur > 0f) shape.setMaskFilter(MathUtil.maskFilter(blur / 2f));
        canvas.drawRoundRect(new RectF(pad, pad, pad + w, pad + h), cornerRadius, cornerRadius, shape);
        // Drawing the bitmap into bounds puts the shape back over the button's own 0..w by 0..h
        // box, moved down by offsetY.
        bounds = new RectF(-pad, -pad + offsetY, w + pad, h + pad + offsetY);
    }
}
