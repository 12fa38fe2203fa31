/*
 * Applies each animation progress value to the level indicator as the same X and Y scale; for
 * example, 1.2 enlarges it by a fifth in both directions.
 */
package unnamed;

/** Kind 1: the animation callback that pops the texture sheet's level indicator (its scale). */
public final class PanelValueAction implements AnimationCallback {
    public final TexturePanel panel;
    public final int kind;

    public PanelValueAction(TexturePanel panel, int kind) {
        this.panel = panel;
        this.kind = kind;
    }

    @Override
    public void onProgress(float value) {
        panel.segInd.setScaleX(value);
        panel.segInd.setScaleY(value);
    }
}
