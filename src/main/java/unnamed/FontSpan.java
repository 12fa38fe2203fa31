/*
 * Sets the typeface on the paint both when measuring and when drawing, so text is measured with
 * the same glyph widths it is drawn with. A null typeface leaves the paint's own font in place.
 */
package unnamed;

import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

/** Draws its text in the given typeface (kept as is when null). */
public final class FontSpan extends MetricAffectingSpan {
    public final Typeface typeface;

    public FontSpan(Typeface typeface) {
        this.typeface = typeface;
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        if (typeface != null) paint.setTypeface(typeface);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        if (typeface != null) paint.setTypeface(typeface);
    }
}
