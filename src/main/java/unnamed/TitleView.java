/*
 * Draws a centred title with a thin glow bar, using paints set on the view from outside and
 * positions scaled by the host.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

/** The feature wheel's top line: the panel title, with a glow under it. */
public final class TitleView extends View {
    public final FeatureWheelView host;
    public final OverlayRenderer theme;
    public Paint titlePaint;
    public Paint subtitlePaint;
    public Paint valuePaint;
    public final Paint glowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** The FPS last drawn; -1 forces the next draw to rebuild. */
    public float lastFps = -1.0f;

    public TitleView(FeatureWheelView host) {
        super(host.getContext());
        this.host = host;
        this.theme = host.theme;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // Until titlePaint is set the view draws nothing.
        if (titlePaint == null) return;
        String title = host.titleText != null ? host.titleText : "";
        float w = titlePaint.measureText(title);
        // The title is centred on layout x = 640, mapped to screen by the host.
        float x = host.mapX(640f) - w / 2f;
        float y = host.scaleDp(40f);
        // The glow is a 2 dp bar from 4 to 6 dp below y, as wide as the title.
        canvas.drawRect(x, y + host.scaleDp(4f), x + w, y + host.scaleDp(6f), glowPaint);
        OverlayRenderer.drawCenteredText(canvas, titlePaint, title, x, y);
        // The host's current FPS is recorded after each draw.
        lastFps = host.currentFps;
    }
}
