/*
 * Clamps alpha into 0..255 before setting it, so 300 becomes 255 and -5 becomes 0.
 */
package unnamed;

import androidx.core.graphics.ColorUtils;

/** A colour with another alpha (0-255). */
public final class AlphaColors {
    private AlphaColors() {}

    public static int withAlpha(int color, int alpha) {
        return ColorUtils.setAlphaComponent(color, Math.max(0, Math.min(255, alpha)));
    }
}
