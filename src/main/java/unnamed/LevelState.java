/*
 * Banner view that measures its text once in the constructor and draws a rounded pill with the
 * text in it. It also schedules its own removal after four seconds through the listener's owner.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

/** A one-line banner at the bottom of the screen; it hides itself after four seconds. */
public final class LevelState extends View {
    public final OverlayRenderer metrics;
    public final String text;
    public final LoadingListener listener;
    public final Paint textPaint;
    public final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF rect = new RectF();
    /** Size in dp. */
    public final float contentWidth;
    public final float contentHeight;

    public LevelState(OverlayRenderer metrics, String text, LoadingListener listener) {
        super(metrics.context);
        this.metrics = metrics;
        this.text = text;
        this.listener = listener;
        this.textPaint = OverlayRenderer.createTextPaint(metrics.fontMedium, 13.0F, 0.0F, metrics.colorTextHigh, metrics.density);
        // Width in dp is the text's pixel width divided by density plus 16 dp of padding on each
        // side, so 160 px of text at density 2 gives 112.
        this.contentWidth = this.textPaint.measureText(text) / metrics.density + 32.0F;
        this.contentHeight = 32.0F;
        postDelayed(() -> {
            // Removes the banner only if it is still the current one, so an older timer never
            // takes down a newer banner.
            if (listener.owner.bannerView == this) listener.owner.removeBanner();
        }, 4000L);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        float d = this.metrics.density;
        // Height is contentHeight in dp times density; width is whatever layout gave the view.
        this.rect.set(0.0F, 0.0F, getWidth(), this.contentHeight * d);
        this.fillPaint.setColor(this.metrics.colorToastBackground);
        // A 16 dp corner radius is half the 32 dp height, which makes the ends fully round.
        canvas.drawRoundRect(this.rect, 16.0F * d, 16.0F * d, this.fillPaint);
        // The baseline comes from the pill's vertical centre minus half a line height, so the line
        // sits vertically centred.
        OverlayRenderer.drawCenteredText(canvas, this.textPaint, this.text, 16.0F * d,
                OverlayRenderer.baselineOffset(this.textPaint, false,
                        this.rect.centerY() - OverlayRenderer.lineHeight(this.textPaint, false) / 2.0F));
    }
}
