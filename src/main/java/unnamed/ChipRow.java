/*
 * Greedy word wrapper measured with a Paint, its results memoised by input text.
 */
package unnamed;

import android.graphics.Paint;
import android.text.TextPaint;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;

/** Texts wrapped at spaces to a fixed width in at most maxLines lines; the last is ellipsized. */
public final class ChipRow {
    public final Paint paint;
    public final float width;
    public final int maxLines;
    /**
     * Keyed by text alone, and entries are never removed.
     */
    public final HashMap<String, String[]> cache = new HashMap<>();

    public ChipRow(Paint paint, float width, int maxLines) {
        this.paint = paint;
        this.width = width;
        this.maxLines = maxLines;
    }

    public final String[] wrapLines(String text) {
        // null gives no lines and is not cached.
        if (text == null) return new String[0];
        String[] cached = cache.get(text);
        if (cached != null) return cached;
        ArrayList<String> lines = new ArrayList<>();
        String rest = text.trim();
        while (!rest.isEmpty()) {
            // The last allowed line, or any remainder that fits, is ellipsized to width and ends
            // the loop.
            if (lines.size() == maxLines - 1 || paint.measureText(rest) <= width) {
                lines.add(TextUtils.ellipsize(rest, new TextPaint(paint), width, TextUtils.TruncateAt.END).toString());
                break;
            }
            int count = paint.breakText(rest, true, width, null);
            // Breaks at the last space within what fits; with no usable space the line is cut
            // mid-word after count characters, at least one, so the loop always advances.
            int cut = rest.lastIndexOf(' ', count);
            if (cut <= 0) cut = Math.max(1, count);
            lines.add(rest.substring(0, cut).trim());
            rest = rest.substring(cut).trim();
        }
        String[] result = lines.toArray(new String[0]);
        cache.put(text, result);
        return result;
    }
}
