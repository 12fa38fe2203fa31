/*
 * Computes a baseline as top plus factor times the paint's text size; for example, size 40, factor
 * 0.8 and top 10 give 42.
 */
package unnamed;

import android.graphics.Paint;

/** Baselines of wrapped text lines. */
public final class TextLines {
    private TextLines() {
    }

    /** The baseline of a line whose top is top: factor of the text size below it. */
    public static float baseline(Paint paint, float factor, float top) {
        return paint.getTextSize() * factor + top;
    }
}
