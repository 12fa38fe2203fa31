/*
 * Draws a pill-shaped tip and reports a tap. The text width is measured once in the constructor
 * and kept in dp. onDraw fills a pill inset 14 dp top and bottom, rounded by half its height, and
 * centres the text inside it. Any touch is consumed, and the callback runs on finger-up.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

/** The rest reminder's tip at the top of the screen: the minutes played; a tap dismisses it. */
public final class TipView extends View {
    public final OverlayRenderer metrics;
    public final String text;
    public final Runnable callback;
    public final Paint textPaint;
    public final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF rect = new RectF();
    /** Text width in dp. */
    public final float textWidth;

    public TipView(OverlayRenderer metrics, String text, Runnable callback) {
        super(metrics.context);
        this.metrics = metrics;
        this.text = text;
        this.callback = callback;
        this.textPaint = OverlayRenderer.createTextPaint(metrics.fontSemibold, 14.0F, 0.0F, metrics.colorTextHigh, metrics.density);
        // Dividing by density gives dp. For example, 210 px at density 3 is 70 dp.
        this.textWidth = this.textPaint.measureText(text) / metrics.density;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        float d = this.metrics.density;
        // The 14 dp inset top and bottom means a 72 dp-tall view draws a 44 dp pill.
        this.rect.set(0.0F, 14.0F * d, getWidth(), getHeight() - 14.0F * d);
        this.fillPaint.setColor(this.metrics.colorToastBackground);
        // A radius of half the height makes both ends fully round.
        canvas.drawRoundRect(this.rect, this.rect.height() / 2.0F, this.rect.height() / 2.0F, this.fillPaint);
        float width = this.textPaint.measureText(this.text);
        OverlayRenderer.drawCenteredText(canvas, this.textPaint, this.text, (getWidth() - width) / 2.0F,
                OverlayRenderer.baselineOffset(this.textPaint, false,
                        this.rect.centerY() - OverlayRenderer.lineHeight(this.textPaint, false) / 2.0F));
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP) this.callback.run();
        // Returning true for every event, including the down, is what makes the ACTION_UP arrive.
        return true;
    }
}
