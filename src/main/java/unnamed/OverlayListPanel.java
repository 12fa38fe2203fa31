/*
 * Draws a dimmed full-screen scrim with a centred card holding a title and evenly spaced rows, and
 * turns finger-up touches into onPick or onDismiss. layoutCard recomputes the card rectangle from
 * the current view size and row count on every draw and every hit test. Changing rows or selected
 * therefore needs only a redraw. Subclasses supply what picking and dismissing do.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

/**
 * A full-screen overlay window holding one card: a title and a column of rows. A tap on a row
 * calls onPick with its index; a tap outside the card calls onDismiss. The panels of the feature
 * wheel (quick, presets, refresh rate, recorder, profiles) are built on it.
 */
public abstract class OverlayListPanel extends View {
    public final OverlayRenderer theme;
    public final String title;
    /**
     * Can be replaced; the card height follows the new length at the next layout.
     */
    public String[] rows;
    /**
     * Index of the highlighted row; -1 highlights none.
     */
    public int selected = -1;
    public final Paint scrimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint cardPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint rowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint titlePaint;
    public final Paint textPaint;
    public final RectF card = new RectF();

    public OverlayListPanel(OverlayRenderer theme, String title, String[] rows) {
        super(theme.context);
        this.theme = theme;
        this.title = title;
        this.rows = rows;
        scrimPaint.setColor(theme.colorDim55);
        cardPaint.setColor(theme.colorToastBackground);
        rowPaint.setColor(theme.colorAccent20);
        titlePaint = OverlayRenderer.createTextPaint(theme.fontSemibold, 16f, 0f, theme.colorTextHigh, theme.density);
        textPaint = OverlayRenderer.createTextPaint(theme.fontMedium, 14f, 0f, theme.colorTextHigh, theme.density);
    }

    public final float rowHeight() {
        return 44f * theme.density;
    }

    public final void layoutCard() {
        float d = theme.density;
        // At density 2 on a 1080 px wide view with 5 rows, the width is min(1016, 640) = 640, the
        // height is 112 + 5·88 + 24 = 576, and left is 220.
        float w = Math.min(getWidth() - 32f * d, 320f * d);
        float h = 56f * d + rows.length * rowHeight() + 12f * d;
        float left = (getWidth() - w) / 2f;
        // The card is centred vertically but never placed closer than 8 dp to the top. A card
        // taller than the view therefore runs off the bottom, not the top.
        float top = Math.max(8f * d, (getHeight() - h) / 2f);
        card.set(left, top, left + w, top + h);
    }

    /** The row under (x, y), -1 inside the card but on no row, -2 outside the card. */
    public final int rowAt(float x, float y) {
        layoutCard();
        if (!card.contains(x, y)) return -2;
        float top = card.top + 56f * theme.density;
        if (y < top) return -1;
        // Rows are 44 dp tall under a 56 dp header. At density 2, a tap 200 px below the card top
        // is 88 px into the rows, which is row 1.
        int i = (int) ((y - top) / rowHeight());
        // The 12 dp bottom margin lies inside the card but past the last row, so a tap there gives
        // -1.
        return i < rows.length ? i : -1;
    }

    @Override
    public void onDraw(Canvas canvas) {
        layoutCard();
        float d = theme.density;
        canvas.drawRect(0, 0, getWidth(), getHeight(), scrimPaint);
        canvas.drawRoundRect(card, 16f * d, 16f * d, cardPaint);
        canvas.drawText(title, card.left + 16f * d, card.top + 34f * d, titlePaint);
        float top = card.top + 56f * d;
        for (int i = 0; i < rows.length; i++) {
            float y = top + i * rowHeight();
            if (i == selected) {
                // The highlight is inset 8 dp from the card edges and stops 4 dp short of the
                // row's bottom.
                canvas.drawRoundRect(card.left + 8f * d, y, card.right - 8f * d, y + rowHeight() - 4f * d, 10f * d, 10f * d, rowPaint);
            }
            canvas.drawText(rows[i], card.left + 20f * d, y + rowHeight() * 0.62f, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event is consumed, so downs and moves don't reach the windows beneath; only
        // ACTION_UP acts.
        if (event.getActionMasked() != MotionEvent.ACTION_UP) return true;
        int hit = rowAt(event.getX(), event.getY());
        // A tap on the header or a margin (-1) does nothing.
        if (hit == -2) onDismiss();
        else if (hit >= 0) onPick(hit);
        return true;
    }

    public abstract void onPick(int index);

    public abstract void onDismiss();
}
