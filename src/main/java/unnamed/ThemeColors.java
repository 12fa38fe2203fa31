/*
 * Resolves a colour resource to an ARGB int through ContextCompat, which also works on API levels
 * that lack Context.getColor.
 */
package unnamed;

import android.content.Context;

import androidx.core.content.ContextCompat;

/** Resolves a color resource against a context's theme (the overlay renderer's colors). */
public final class ThemeColors {
    private ThemeColors() {
    }

    public static int resolve(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }
}
