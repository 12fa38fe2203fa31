/*
 * Reacts to layout changes on the texture sheet. The preview box re-places its split line and
 * handle, and the level segment row resizes its indicator and keeps it under the current level.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

/**
 * Texture sheet layout changes: kind 0 the preview box (re-places the split line and handle),
 * kind 1 the level segments (the indicator is one segment wide and sits under the level).
 */
public final class PanelLayoutAction implements View.OnLayoutChangeListener {
    public final TexturePanel panel;
    public final int kind;

    public PanelLayoutAction(TexturePanel panel, int kind) {
        this.panel = panel;
        this.kind = kind;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
            int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (kind == 0) {
            panel.updateHandles();
            return;
        }
        // A quarter of the row width, one share per level; for example, a 400 px row gives 100 px.
        int w = (right - left) / 4;
        // Skipped when the row is under 4 px wide or its width did not change, so moves alone do
        // not touch the indicator.
        if (w <= 0 || right - left == oldRight - oldLeft) return;
        View ind = panel.segInd;
        ViewGroup.LayoutParams lp = ind.getLayoutParams();
        lp.width = w;
        ind.setLayoutParams(lp);
        // Level 2 with 100 px segments places the indicator at x 200. A level outside 0 to 3 keeps
        // its previous offset.
        if (panel.level >= 0 && panel.level <= 3) ind.setTranslationX(panel.level * w);
    }
}
