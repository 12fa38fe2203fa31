/*
 * Wraps ResourcesCompat.getFont so that a RuntimeException, such as a missing resource, yields
 * null instead of propagating; callers must handle null. getFont is a second entry point to the
 * same load.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;

import androidx.core.content.res.ResourcesCompat;

/** Loads a font resource; null when it can't be loaded. */
public final class FontLoader {
    private FontLoader() {
    }

    public static Typeface load(Context context, int fontRes) {
        try {
            return ResourcesCompat.getFont(context, fontRes);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static Typeface getFont(Context context, int fontRes) {
        return load(context, fontRes);
    }
}
