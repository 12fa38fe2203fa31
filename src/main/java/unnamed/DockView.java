/*
 * Draws one rounded rectangle from the fields the controller sets, then the icon over it while the
 * ball is at least partly visible. The fill colour switches from toast background to accent once
 * handleProgress reaches 0.5, while the icon fades with ballProgress. Nothing is drawn until both
 * content sizes are positive.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;

/**
 * The floating ball and its docked handle, drawn from the bounds the controller sets: offsetX,
 * contentWidth / contentHeight and four corner radii in pixels. ballProgress 1 draws the ball,
 * 0 the thin side handle; handleProgress is its complement.
 */
public final class DockView extends View {
    public final OverlayRenderer metrics;
    public final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint iconPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Path path = new Path();
    public final RectF rect = new RectF();
    /**
     * Holds one radius per corner. onDraw copies each one into radii8 twice, as x and y, because
     * addRoundRect takes eight values.
     */
    public final float[] cornerRadii = new float[4];
    public final float[] radii8 = new float[8];
    public float offsetX;
    public float contentWidth;
    public float contentHeight;
    public float ballProgress = 1.0F;
    public float handleProgress;

    public DockView(OverlayRenderer metrics) {
        super(metrics.context);
        this.metrics = metrics;
        // Without this a plain View skips onDraw.
        setWillNotDraw(false);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        if (this.contentWidth <= 0.0F || this.contentHeight <= 0.0F) return;
        this.rect.set(this.offsetX, 0.0F, this.offsetX + this.contentWidth, this.contentHeight);
        for (int i = 0; i < 4; i++) {
            this.radii8[i * 2] = this.cornerRadii[i];
            this.radii8[i * 2 + 1] = this.cornerRadii[i];
        }
        this.path.reset();
        this.path.addRoundRect(this.rect, this.radii8, Path.Direction.CW);
        // The handle is the accent colour; the ball its dark body with the accent mark.
        this.fillPaint.setColor(this.handleProgress >= 0.5F ? this.metrics.colorAccent : this.metrics.colorToastBackground);
        canvas.drawPath(this.path, this.fillPaint);
        if (this.ballProgress > 0.0F) {
            this.iconPaint.setColor(this.metrics.colorAccent);
            // Alpha follows ballProgress: 0.5 gives round(127.5) = 128.
            this.iconPaint.setAlpha(Math.round(255 * this.ballProgress));
            // The icon is 55% of the shorter side: a 40 by 100 px box gives a 22 px icon.
            OverlayRenderer.drawIcon(canvas, "sports_esports", this.rect.centerX(), this.rect.centerY(),
                    Math.min(this.contentWidth, this.contentHeight) * 0.55F, this.iconPaint);
        }
    }
}
