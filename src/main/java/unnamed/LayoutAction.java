/*
 * Layout listener that re-centres the pivot on every layout, so scaling and rotation stay around
 * the view's middle.
 */
package unnamed;

import android.view.View;

/** Kind 4: keeps a view's pivot at its centre when it is laid out. */
public final class LayoutAction implements View.OnLayoutChangeListener {
    public final View view;
    public final int kind;

    public LayoutAction(View view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
            int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Uses the new bounds from the callback, so a 100 by 40 layout gives pivot 50, 20.
        view.setPivotX((right - left) / 2f);
        view.setPivotY((bottom - top) / 2f);
    }
}
