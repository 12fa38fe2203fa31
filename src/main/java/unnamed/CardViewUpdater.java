/*
 * Drives a card view from an animation's progress: mode 0 sends each value to the view's alpha,
 * and every other mode sends it to the entry offset.
 */
package unnamed;

import com.selderel.optimize.ui.gamespace.GsCardView;

public final class CardViewUpdater implements AnimationCallback {
    public final int mode;
    public final GsCardView cardView;

    public CardViewUpdater(GsCardView cardView, int mode) {
        this.mode = mode;
        this.cardView = cardView;
    }

    @Override
    public final void onProgress(float value) {
        switch (this.mode) {
            case 0:
                cardView.setAlpha(value);
                break;
            default:
                cardView.setEntryOffset(value);
                break;
        }
    }
}
