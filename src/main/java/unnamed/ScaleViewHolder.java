/*
 * Wraps the single view that an animation scales, fixed at construction.
 */
package unnamed;

import android.view.View;

/** Holds a view that an animation scales (a toast-like popup). */
public final class ScaleViewHolder {
    public final View view;

    public ScaleViewHolder(View view) {
        this.view = view;
    }
}
