/*
 * Outline provider that clips a view to its full bounds with 10 dp corners; owner and kind are
 * stored, but getOutline reads neither, so every instance rounds the same way.
 */
package unnamed;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

/** Rounds a view's outline: kind 0 a game icon of the GFX page (10 dp corners). */
public final class RoundedOutline extends ViewOutlineProvider {
    public final Object owner;
    public final int kind;

    public RoundedOutline(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void getOutline(View view, Outline outline) {
        float density = view.getResources().getDisplayMetrics().density;
        // The radius is converted from dp to pixels, so at density 3.0 the corners are 30 px.
        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), 10f * density);
    }
}
