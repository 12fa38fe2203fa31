/*
 * Layout-change listener whose callback ignores all its arguments, for callers that need a
 * listener but react to no layout change.
 */
package unnamed;

import android.view.View;

/** A layout-change listener that does nothing. */
public final class NoopLayoutListener implements View.OnLayoutChangeListener {
    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
            int oldLeft, int oldTop, int oldRight, int oldBottom) {
    }
}
