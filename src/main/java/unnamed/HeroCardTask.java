/*
 * Feeds animation progress to one hero-card property chosen by kind: kind 0 sets the background
 * image alpha, any other kind sets the sweep scale. Each value is followed by a redraw.
 */
package unnamed;

import com.selderel.optimize.ui.home.HeroCardView;

/** Animates the hero card's background image opacity (kind 0) or sweep position (kind 1). */
public final class HeroCardTask implements AnimationCallback {
    public final HeroCardView card;
    public final int kind;

    public HeroCardTask(HeroCardView card, int kind) {
        this.card = card;
        this.kind = kind;
    }

    @Override
    public void onProgress(float value) {
        if (kind == 0) {
            card.imageAlpha = value;
        } else {
            card.sweepScale = value;
        }
        // The card only shows the new value after it draws again.
        card.invalidate();
    }
}
