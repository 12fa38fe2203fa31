/*
 * Passes integer choices from the texture sheet's selectors to the panel. Every choice is ignored
 * while the sheet is dismissed or a dialog is showing.
 */
package unnamed;

import java.util.function.IntConsumer;

/** Texture sheet choices: kind 0 the texture / motion tab, 1 the colour mode, 2 the FPS mode. */
public final class PanelIntAction implements IntConsumer {
    public final TexturePanel panel;
    public final int kind;

    public PanelIntAction(TexturePanel panel, int kind) {
        this.panel = panel;
        this.kind = kind;
    }

    @Override
    public void accept(int value) {
        TexturePanel p = panel;
        if (p.dismissed || p.dialogShowing) return;
        switch (kind) {
            case 0:
                // Tab changes go to setMode without the attention or same-value checks.
                p.setMode(value);
                return;
            case 1:
                // A new colour mode is taken only when the panel needs attention; choosing the
                // current value again skips the refresh.
                if (!p.needsAttention() || value == p.colorMode) return;
                p.colorMode = value;
                p.refresh(true);
                return;
            // Any kind other than 0 and 1 is treated as the FPS mode.
            default:
                if (!p.needsAttention() || value == p.fpsMode) return;
                p.fpsMode = value;
                p.refresh(true);
        }
    }
}
