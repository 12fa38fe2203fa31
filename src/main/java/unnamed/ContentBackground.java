package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

import com.selderel.optimize.R;

/** Background of the island panel's content: a soft accent glow from the top centre. */
public final class ContentBackground extends Drawable {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final int glowColor;

    public ContentBackground(Context context) {
        glowColor = context.getColor(R.color.zy_accent_08);
    }

    @Override
    public void onBoundsChange(Rect bounds) {
        float radius = Math.max(1f, bounds.width() * 0.8f);
        paint.setShader(new RadialGradient(bounds.exactCenterX(), bounds.top, radius,
                glowColor, Color.TRANSPARENT, Shader.TileMode.CLAMP));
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
