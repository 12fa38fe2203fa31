/*
 * Reads three theme colours once at construction. Whenever the bounds change, it rebuilds a
 * top-to-bottom LinearGradient through them, spaced evenly because no positions are given; draw
 * fills the bounds with it. Changes to alpha or colour filter invalidate the drawable so it
 * redraws.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

import com.selderel.optimize.R;

/** The tabs' page background: a vertical gradient through the three theme background colours. */
public final class GradientBackground extends Drawable {
    public final Paint paint = new Paint();
    public final int[] colors;

    public GradientBackground(Context context) {
        colors = new int[] {
            context.getColor(R.color.zy_bg_0), context.getColor(R.color.zy_bg_1), context.getColor(R.color.zy_bg_2)
        };
    }

    @Override
    public void onBoundsChange(Rect bounds) {
        // The shader uses absolute coordinates from bounds.top to bounds.bottom, so it must be
        // rebuilt on every bounds change; before the first change the paint has no shader.
        paint.setShader(new LinearGradient(0, bounds.top, 0, bounds.bottom, colors, null, Shader.TileMode.CLAMP));
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawRect(getBounds(), paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
