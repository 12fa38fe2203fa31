/*
 * Drives three alpha fields of a TutorialView from one animation progress. Each onProgress call
 * sets all three from its from and to values through FloatingBallController.lerp, then asks for a
 * redraw.
 */
package unnamed;

/** Fades the three dock zones of the drag tutorial from their current alphas to the targets. */
public final class TutorialFade implements AnimationCallback {
    public final TutorialView view;
    public final float topFrom;
    public final float topTo;
    public final float sideFrom;
    public final float sideTo;
    public final float bottomFrom;
    public final float bottomTo;

    public TutorialFade(TutorialView view, float topFrom, float topTo, float sideFrom, float sideTo,
                        float bottomFrom, float bottomTo) {
        this.view = view;
        this.topFrom = topFrom;
        this.topTo = topTo;
        this.sideFrom = sideFrom;
        this.sideTo = sideTo;
        this.bottomFrom = bottomFrom;
        this.bottomTo = bottomTo;
    }

    @Override
    public final void onProgress(float t) {
        // All three zones use the same t, so they start and finish together even when their ranges
        // differ.
        this.view.topAlpha = FloatingBallController.lerp(this.topFrom, this.topTo, t);
        this.view.sideAlpha = FloatingBallController.lerp(this.sideFrom, this.sideTo, t);
        this.view.bottomAlpha = FloatingBallController.lerp(this.bottomFrom, this.bottomTo, t);
        // The alphas are plain fields, so the view shows the new values only after invalidate
        // requests a redraw.
        this.view.invalidate();
    }
}
