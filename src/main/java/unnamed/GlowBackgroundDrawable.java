/*
 * Builds both shaders in onBoundsChange, then draw fills the bounds twice: first with the base
 * (gradient or flat colour), then with the radial glow over it. Alpha and colour filter go to both
 * paints so that they fade together.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

/**
 * A flat background with a soft round glow centred at (cx, cy), given as fractions of the bounds;
 * the glow reaches 0.8 of the larger side. Optional start and end colours draw a top-to-bottom
 * gradient under it instead of the flat colour.
 */
public final class GlowBackgroundDrawable extends Drawable {
    public final Integer startColor;
    public final Integer endColor;
    public final int color;
    public final int glowColor;
    public final float cx;
    public final float cy;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint glowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public GlowBackgroundDrawable(Integer startColor, Integer endColor, int color, int glowColor, float cx, float cy) {
        this.startColor = startColor;
        this.endColor = endColor;
        this.color = color;
        this.glowColor = glowColor;
        this.cx = cx;
        this.cy = cy;
    }

    @Override
    public void onBoundsChange(Rect b) {
        // The gradient needs both colours non-null; with only one of them given, the flat color is
        // used.
        if (startColor != null && endColor != null) {
            paint.setShader(new android.graphics.LinearGradient(0, b.top, 0, b.bottom, startColor, endColor, Shader.TileMode.CLAMP));
        } else {
            paint.setShader(null);
            paint.setColor(color);
        }
        // The radius is 0.8 of the longer side with a floor of 1, because RadialGradient rejects a
        // radius of 0 or less, which empty bounds would give. For example, 1000x400 bounds give r
        // = 800.
        float r = Math.max(1f, 0.8f * Math.max(b.width(), b.height()));
        // The centre is at cx, cy as fractions of the bounds, so 0.5, 0.5 is the middle. The end
        // colour is glowColor with its alpha bits cleared, so the glow fades to transparent in the
        // same hue; for example, 0x80FF0000 fades to 0x00FF0000.
        glowPaint.setShader(new RadialGradient(b.left + cx * b.width(), b.top + cy * b.height(), r,
                glowColor, glowColor & 0x00ffffff, Shader.TileMode.CLAMP));
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        canvas.drawRect(b, paint);
        canvas.drawRect(b, glowPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        glowPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter filter) {
        paint.setColorFilter(filter);
        glowPaint.setColorFilter(filter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
