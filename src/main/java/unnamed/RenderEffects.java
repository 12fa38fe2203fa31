/*
 * Wraps the platform's RenderEffect calls in static helpers, so callers need not use the API-31
 * classes directly.
 */
package unnamed;

import android.graphics.RenderEffect;
import android.graphics.RenderNode;
import android.graphics.Shader;
import android.view.View;

/** RenderEffect helpers (API 31 and up). */
public final class RenderEffects {
    private RenderEffects() {}

    /** A Gaussian blur that clamps at the edges. */
    public static RenderEffect blur(float radiusX, float radiusY) {
        return RenderEffect.createBlurEffect(radiusX, radiusY, Shader.TileMode.CLAMP);
    }

    /**
     * The given effect replaces any effect the node already had.
     */
    public static void setRenderEffect(RenderNode node, RenderEffect effect) {
        node.setRenderEffect(effect);
    }

    /** Removes any effect from the view. */
    public static void clear(View v) {
        v.setRenderEffect(null);
    }
}
