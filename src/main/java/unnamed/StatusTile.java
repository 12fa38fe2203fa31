/*
 * Paints a rounded rectangle with an 8 dp corner radius over the whole tile. It is filled by a
 * gradient shader that onDraw builds only when none is set. onSizeChanged drops the shader so the
 * next draw rebuilds it for the new size.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.widget.FrameLayout;

/**
 * The rounded tile behind a row icon of the offline dialog, filled with a gradient from
 * startColor to endColor. A colour change clears the shader, which is rebuilt on the next draw.
 */
public final class StatusTile extends FrameLayout {
    public final NetworkOffDialog host;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF rect = new RectF();
    public int startColor;
    public int endColor;

    public StatusTile(NetworkOffDialog host, Context context) {
        super(context);
        this.host = host;
        // FrameLayout skips onDraw by default; without this call the tile would draw nothing.
        setWillNotDraw(false);
    }

    @Override
    public void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        // The gradient runs from (0,0) to (w,h) as measured when it is built, which is why a size
        // change must clear it.
        if (paint.getShader() == null) {
            paint.setShader(NetworkOffDialog.createGradient(0f, 0f, w, h, new int[]{startColor, endColor}, null));
        }
        rect.set(0, 0, w, h);
        float r = host.dp(8f);
        canvas.drawRoundRect(rect, r, r, paint);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        paint.setShader(null);
    }
}
