/*
 * Draws the access card using paints built once from the overlay theme's fonts and colours.
 * Hit-testing uses the same half sizes as drawing, so the drawn card and its touch area always
 * agree. The centre is passed on every call, so the card follows its caller's layout. Only the
 * button colour changes between draws, following pressed.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.selderel.optimize.R;

/**
 * The "access needed" card drawn over a panel that needs shell access: title, line and a button
 * that opens the pairing screen. Coordinates are in dp, centred on (cx, cy); the card is 280 by
 * 132 dp.
 */
public final class HintOverlay {
    /**
     * Half width and half height, shared by contains and draw.
     */
    static final float HALF_W = 140f, HALF_H = 66f;

    public final OverlayRenderer theme;
    public final String title, sub, button;
    public final Paint cardPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint buttonPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint titlePaint, subPaint, buttonTextPaint;

    public HintOverlay(OverlayRenderer theme) {
        this.theme = theme;
        this.title = theme.context.getString(R.string.tp_access_title);
        this.sub = theme.context.getString(R.string.tp_access_sub);
        this.button = theme.context.getString(R.string.tp_access_btn);
        cardPaint.setColor(theme.colorToastBackground);
        titlePaint = OverlayRenderer.createTextPaint(theme.fontSemibold, 15f, 0f, theme.colorTextHigh, 1f);
        subPaint = OverlayRenderer.createTextPaint(theme.fontRegular, 12f, 0f, theme.colorOverlayText2, 1f);
        buttonTextPaint = OverlayRenderer.createTextPaint(theme.fontSemibold, 13f, 0f, theme.colorOnAccent, 1f);
    }

    /** Whether (x, y) is on the card centred on (cx, cy). */
    public static boolean contains(float x, float y, float cx, float cy) {
        // Points on the edge count as inside. The test covers the whole card, not only the button.
        return Math.abs(x - cx) <= HALF_W && Math.abs(y - cy) <= HALF_H;
    }

    public final void draw(float cx, float cy, Canvas canvas, boolean pressed) {
        canvas.drawRoundRect(cx - HALF_W, cy - HALF_H, cx + HALF_W, cy + HALF_H, 16f, 16f, cardPaint);
        // The title and subtitle baselines sit 30 and 54 dp below the card's top edge, 16 dp in
        // from its left edge.
        canvas.drawText(title, cx - HALF_W + 16f, cy - HALF_H + 30f, titlePaint);
        canvas.drawText(sub, cx - HALF_W + 16f, cy - HALF_H + 54f, subPaint);
        buttonPaint.setColor(pressed ? theme.colorAccent70 : theme.colorAccent);
        // The button spans the card width less 16 dp margins on each side and is 36 dp tall, with
        // its bottom 14 dp above the card's bottom.
        canvas.drawRoundRect(cx - HALF_W + 16f, cy + HALF_H - 50f, cx + HALF_W - 16f, cy + HALF_H - 14f, 12f, 12f, buttonPaint);
        float w = buttonTextPaint.measureText(button);
        // Centres the label horizontally by its measured width. Its baseline is 27 dp above the
        // card's bottom, inside the button.
        canvas.drawText(button, cx - w / 2f, cy + HALF_H - 27f, buttonTextPaint);
    }
}
