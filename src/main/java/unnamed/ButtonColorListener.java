/*
 * Receives animation progress and applies all three blends together each frame, so button and card
 * stay in step; colours blend through AnimUtils.blendColor with progress first.
 */
package unnamed;

/** Cross-fades an island row's action button fill and border, and the card's shadow mix. */
public final class ButtonColorListener implements AnimationCallback {
    public final AppHolder holder;
    public final int bgFrom, bgTo, borderFrom, borderTo;
    public final float shadowFrom, shadowTo;

    public ButtonColorListener(AppHolder holder, int bgFrom, int bgTo, int borderFrom, int borderTo,
            float shadowFrom, float shadowTo) {
        this.holder = holder;
        this.bgFrom = bgFrom;
        this.bgTo = bgTo;
        this.borderFrom = borderFrom;
        this.borderTo = borderTo;
        this.shadowFrom = shadowFrom;
        this.shadowTo = shadowTo;
    }

    @Override
    public void onProgress(float value) {
        holder.actionButton.setBg(AnimUtils.blendColor(value, bgFrom, bgTo));
        holder.actionButton.setBorderColor(AnimUtils.blendColor(value, borderFrom, borderTo));
        // Linear mix: progress 0 gives the from value, 1 the to value; shadowFrom 0.2 and shadowTo
        // 1.0 at 0.5 give 0.6.
        holder.card.setShadowMix(shadowFrom + (shadowTo - shadowFrom) * value);
    }
}
