/*
 * A ReplacementSpan that draws the text it covers at 70% of the paint's size inside a filled
 * rounded box, colored from the panel's gold fields. getSize and draw measure the text the same
 * way, so the width reserved in the line matches the drawn box.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

import com.selderel.optimize.R;

/** Draws "PREMIUM" as a small gold tag after a GFX option's title. */
public final class PremiumSpan extends ReplacementSpan {
    public final GfxSettingsPanel panel;
    public final float density;
    private final RectF rect = new RectF();

    public PremiumSpan(GfxSettingsPanel panel, Context context) {
        this.panel = panel;
        this.density = context.getResources().getDisplayMetrics().density;
    }

    private float textSize(Paint p) {
        return p.getTextSize() * 0.7f;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        float old = paint.getTextSize();
        paint.setTextSize(textSize(paint));
        float w = paint.measureText(text, start, end);
        paint.setTextSize(old);
        // The reserved width is the text width plus 12dp: a 2dp left gap, 4dp padding inside each
        // side of the box, and a 2dp right gap. For example, 40px of text at density 2 reserves
        // 64px.
        return Math.round(w + 12f * density);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
            int bottom, Paint paint) {
        float old = paint.getTextSize();
        int oldColor = paint.getColor();
        Paint.Style oldStyle = paint.getStyle();
        paint.setTextSize(textSize(paint));
        float w = paint.measureText(text, start, end);
        Paint.FontMetrics fm = paint.getFontMetrics();
        float h = fm.descent - fm.ascent;
        // The box is centred on the line's top..bottom rather than the baseline, and extends 2dp
        // above and below the text's ascent-to-descent height.
        float cy = (top + bottom) / 2f;
        rect.set(x + 2f * density, cy - h / 2f - 2f * density, x + w + 10f * density, cy + h / 2f + 2f * density);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(panel.goldFaintColor);
        canvas.drawRoundRect(rect, 4f * density, 4f * density, paint);
        paint.setColor(panel.goldColor);
        // The baseline is chosen so the midpoint of the text's ascent and descent lands on cy.
        canvas.drawText(text, start, end, x + 6f * density, cy - (fm.ascent + fm.descent) / 2f, paint);
        // The Paint is shared with the surrounding text, so its size, color and style are put
        // back.
        paint.setTextSize(old);
        paint.setColor(oldColor);
        paint.setStyle(oldStyle);
    }
}
