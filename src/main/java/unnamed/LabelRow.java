/*
 * Fits texts to one line of fixed width for a given paint, keeping each result by the original
 * text so each distinct string is measured and ellipsized only once.
 */
package unnamed;

import android.graphics.Paint;
import android.text.TextPaint;
import android.text.TextUtils;

import java.util.HashMap;

/** Texts fitted to one line of a fixed width: longer ones are ellipsized at the end (cached). */
public final class LabelRow {
    public final Paint paint;
    public final float width;
    /**
     * Grows by one entry for each distinct text; the entries match the paint's settings at the
     * time they were made.
     */
    public final HashMap<String, String> cache = new HashMap<>();

    public LabelRow(Paint paint, float width) {
        this.paint = paint;
        this.width = width;
    }

    public final String textFor(String text) {
        // Null becomes the empty string and is never cached.
        if (text == null) return "";
        String fitted = cache.get(text);
        if (fitted == null) {
            // A text that fits is kept as it is; otherwise TextUtils.ellipsize cuts it and ends it
            // with an ellipsis.
            fitted = paint.measureText(text) <= width ? text
                    : TextUtils.ellipsize(text, new TextPaint(paint), width, TextUtils.TruncateAt.END).toString();
            cache.put(text, fitted);
        }
        return fitted;
    }
}
