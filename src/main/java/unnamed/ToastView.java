/*
 * Stores a message type and text, makes the view visible, redraws it and restarts the hide timer.
 * onDraw then sizes and places the pill from the view's own size and the renderer's density and
 * colours, so each new message is drawn at its own width.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

/**
 * The overlay's toast: a pill at the bottom centre with a coloured mark for the type (1 done,
 * 2 error, 3 warning) and the message; it hides after 2.5 s through its listener.
 */
public final class ToastView extends View {
    public final OverlayRenderer metrics;
    public Paint textPaint;
    public final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF rect = new RectF();
    /**
     * Set from outside; while it is null, showMessage never schedules a hide and the toast stays
     * up.
     */
    public Runnable listener;
    public int type;
    public String message;

    public ToastView(Context context, OverlayRenderer metrics) {
        super(context);
        this.metrics = metrics;
        this.textPaint = OverlayRenderer.createTextPaint(metrics.fontMedium, 14.0F, 0.0F, metrics.colorTextHigh, metrics.density);
    }

    public final void showMessage(int type, String message) {
        this.type = type;
        this.message = message;
        setVisibility(View.VISIBLE);
        invalidate();
        if (this.listener != null) {
            // Removing the pending hide first restarts the 2.5 s timer, so a second message gets
            // its full time.
            removeCallbacks(this.listener);
            postDelayed(this.listener, 2500L);
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // Nothing is drawn before the first message arrives.
        if (this.message == null) return;
        float d = this.metrics.density;
        float textWidth = this.textPaint.measureText(this.message);
        // Text width plus 56 dp (36 dp before the text, 20 dp after it), capped at the view's
        // width; at density 2 a 200 px text gives a 312 px pill.
        float width = Math.min(getWidth(), textWidth + 56.0F * d);
        float height = 40.0F * d;
        // The pill's bottom edge sits 24 dp above the view's bottom, and a corner radius of half
        // the height makes the ends round.
        this.rect.set((getWidth() - width) / 2.0F, getHeight() - height - 24.0F * d, (getWidth() + width) / 2.0F, getHeight() - 24.0F * d);
        this.fillPaint.setColor(this.metrics.colorToastBackground);
        canvas.drawRoundRect(this.rect, height / 2.0F, height / 2.0F, this.fillPaint);
        // Any type other than 1 or 2 gets the warning colour.
        this.fillPaint.setColor(this.type == 1 ? this.metrics.colorOverlayGreen
                : this.type == 2 ? this.metrics.colorOverlayRed : this.metrics.colorOverlayWarn);
        canvas.drawCircle(this.rect.left + 20.0F * d, this.rect.centerY(), 5.0F * d, this.fillPaint);
        OverlayRenderer.drawCenteredText(canvas, this.textPaint, this.message, this.rect.left + 36.0F * d,
                OverlayRenderer.baselineOffset(this.textPaint, false,
                        this.rect.centerY() - OverlayRenderer.lineHeight(this.textPaint, false) / 2.0F));
    }
}
