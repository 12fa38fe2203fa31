package unnamed;

/**
 * Texture sheet values: kind 0 the tier bar's tier, 2 the resolution slider's step (50 % + 5 %
 * per step), 3 the saturation slider's step (0.8x + 0.1x per step). Kind 1 is the animation
 * callback that pops the level indicator.
 */
public final class PanelValueAction implements AnimationCallback {
    public final TexturePanel panel;
    public final int kind;

    public PanelValueAction(TexturePanel panel, int kind) {
        this.panel = panel;
        this.kind = kind;
    }

    /** A new position of the bar or slider. */
    public void onValue(int value) {
        TexturePanel p = panel;
        if (p.dismissed || p.dialogShowing) return;
        switch (kind) {
            case 0:
                p.selectTier(value);
                return;
            case 2:
                if (!p.needsAttention()) return;
                p.sharpness = 50 + value * 5;
                p.refresh(true);
                return;
            case 3:
                if (!p.needsAttention()) return;
                p.satRaw = 8 + value;
                p.refresh(true);
                return;
            default:
        }
    }

    @Override
    public void onProgress(float value) {
        panel.segInd.setScaleX(value);
        panel.segInd.setScaleY(value);
    }
}
