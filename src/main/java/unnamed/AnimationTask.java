/*
 * Turns elapsed milliseconds into a shown fraction and applies it to the wheel's depth effect and,
 * when a sensitivity panel exists, to all of the panel's fade, colour and slide fields. Every kind
 * other than 0 runs the close direction.
 */
package unnamed;

/**
 * The sensitivity panel's open (kind 0, 950 ms) and close (kind 1, 900 ms) animation: update
 * gets the elapsed milliseconds and moves the wheel into depth and the panel in, or back.
 */
public final class AnimationTask {
    public final FeatureWheelView owner;
    public final int kind;

    public AnimationTask(FeatureWheelView owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    public final void update(float elapsed) {
        float duration = kind == 0 ? FeatureWheelView.DURATION_OPEN : FeatureWheelView.DURATION_CLOSE;
        // Clamping makes any elapsed time past the duration hold the end state. For example, kind
        // 1 at 450 ms gives t = 0.5 and shown = 1 - easeSnap(0.5).
        float t = Math.max(0f, Math.min(1f, elapsed / duration));
        float shown = kind == 0 ? FeatureWheelView.easeSnap.getInterpolation(t)
                : 1f - FeatureWheelView.easeSnap.getInterpolation(t);
        owner.applyDepthEffect(1f - shown, shown);
        SensitivityPreviewView panel = owner.sensitivityView;
        // The depth effect is applied before this check, so the wheel still moves when there is no
        // panel.
        if (panel == null) return;
        panel.pathProgress = shown;
        panel.colorScale = shown;
        panel.backgroundAlpha = shown;
        panel.panelAlpha = shown;
        panel.contentAlpha = shown;
        panel.slideOffset = (1f - shown) * 24f;
        panel.invalidate();
    }
}
