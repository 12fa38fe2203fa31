/*
 * Static entry point that only forwards to FontLoader.load, so it also returns null when the font
 * cannot be loaded.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;

/** Font lookup under the name some views use; calls FontLoader. */
public final class FontUtils {
    private FontUtils() {}

    public static Typeface getFont(Context context, int fontRes) {
        return FontLoader.load(context, fontRes);
    }
}
