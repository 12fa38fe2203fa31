/*
 * Holds per-card data and eight AnimatedValues whose callback is this object, so every animation
 * frame calls onProgress, which rebinds and redraws the view. setSelected and refresh only move
 * the targets, and the view reads the values when it is bound. release breaks the link between
 * card and view in both directions.
 */
package unnamed;

import android.graphics.Bitmap;

import com.selderel.optimize.ui.gamespace.GsCardView;

/**
 * One game card of the game space carousel: the game, its cover, its badge and the animated values
 * that {@link GsCardView} draws from. Every animated value rebinds the attached card view.
 */
public final class GameCardState implements AnimationCallback {
    public final AppEntry entry;
    /** The attached card view, or null while the card is off screen. */
    public GsCardView view;
    public Bitmap bitmap;
    public boolean selected;
    /** Texture preset label or MR badge; null for none. */
    public String badge;
    /** The MR percentage shown beside the badge, or null. */
    public String badgeDetail;
    /** Badge text and detail as the card view shows them. */
    public String modeName;
    public String modeRes;
    /** Horizontal position of the shine band, 0..1. */
    public float skewPos;

    public final AnimatedValue lift = new AnimatedValue(0f, this);
    public final AnimatedValue bgScale = new AnimatedValue(1f, this);
    public final AnimatedValue saturation = new AnimatedValue(0f, this);
    public final AnimatedValue glow = new AnimatedValue(0f, this);
    public final AnimatedValue textMix = new AnimatedValue(0f, this);
    public final AnimatedValue badgeMix = new AnimatedValue(0f, this);
    public final AnimatedValue badgeScale = new AnimatedValue(1f, this);
    public final AnimatedValue badgeAlpha = new AnimatedValue(0f, this);

    public GameCardState(AppEntry entry) {
        this.entry = entry;
    }

    /** Moves the card into or out of its selected look, animated or at once. */
    public final void setSelected(boolean selected, boolean animate) {
        this.selected = selected;
        // lift, glow, textMix and saturation go to 1 when selected and 0 otherwise; bgScale grows
        // to 1.04 only for the selected card, and badgeMix rises only if a badge is also set.
        float on = selected ? 1f : 0f;
        set(lift, on, animate);
        set(glow, on, animate);
        set(textMix, on, animate);
        set(saturation, on, animate);
        set(bgScale, selected ? 1.04f : 1f, animate);
        set(badgeMix, selected && badge != null ? 1f : 0f, animate);
    }

    /** Applies badge and badgeDetail to the card. */
    public final void refresh() {
        modeName = badge;
        // Detail is dropped when there is no badge, so a detail never shows without its badge; a
        // hidden badge fades to alpha 0 and shrinks to 0.85.
        modeRes = badge != null ? badgeDetail : null;
        set(badgeAlpha, badge != null ? 1f : 0f, true);
        set(badgeScale, badge != null ? 1f : 0.85f, true);
        set(badgeMix, selected && badge != null ? 1f : 0f, true);
        // Rebinds at once so the new texts show before the first animation frame.
        bind();
    }

    /** Called by the cover loader once bitmap is set. */
    public final void onBitmapReady() {
        if (view != null) view.invalidate();
    }

    /** Detaches the view and drops the cover. */
    public final void release() {
        // Clears the view's back reference only if it still points here; a view already rebound to
        // another card keeps that card.
        if (view != null && view.mCardState == this) view.mCardState = null;
        view = null;
        bitmap = null;
    }

    @Override
    public final void onProgress(float value) {
        bind();
    }

    public final void bind() {
        GsCardView v = view;
        // Binds only while the view still belongs to this card and its mTimeText is set; otherwise
        // the frame is skipped.
        if (v != null && v.mCardState == this && v.mTimeText != null) {
            v.bindState();
            v.invalidate();
        }
    }

    private static void set(AnimatedValue value, float target, boolean animate) {
        // Animated changes take 300 ms with easeInOut; snapTo jumps straight to the target.
        if (animate) value.animateTo(target, 300L, Interpolators.easeInOut);
        else value.snapTo(target);
    }
}
