/*
 * Routes index taps on the texture sheet to the panel. Every tap is ignored while the sheet is
 * dismissed or a dialog is showing.
 */
package unnamed;

import android.view.View;

/** Texture sheet taps by index: kind 0 a level segment (0..3), kind 1 a tier cell (0..4). */
public final class PanelIndexClickAction implements View.OnClickListener {
    public final TexturePanel panel;
    public final int index;
    public final int kind;

    public PanelIndexClickAction(TexturePanel panel, int index, int kind) {
        this.panel = panel;
        this.index = index;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        TexturePanel p = panel;
        if (p.dismissed || p.dialogShowing) return;
        // Tier taps go straight to selectTier, without the level checks below.
        if (kind == 1) {
            p.selectTier(index);
            return;
        }
        // Level taps need an active texture and a different level; tapping the current level does
        // nothing.
        if (!p.isTextureActive() || p.level == index) return;
        p.level = index;
        p.refresh(true);
    }
}
