/*
 * For each progress value t from 0 to 1, blends the card's background, border, icon and dot
 * colours and its shadow mix from their start values to their end values, then applies them to the
 * views. The blended icon colour is reused for the radio ring, so the ring and the icon always
 * change together. The radio and dot views are optional.
 */
package unnamed;

import android.widget.ImageView;

import com.selderel.optimize.ui.ZyBox;

/** Tweens a pair-screen option card (kind 1) between its off and on colours and shadow. */
public final class PlanAnimator implements AnimationCallback {
    public final OptionViews views;
    public final int fromBg, toBg, fromBorder, toBorder;
    public final float fromShadow, toShadow;
    public final int fromIcon, toIcon, fromDot, toDot;
    public final int kind;

    public PlanAnimator(OptionViews views, int fromBg, int toBg, int fromBorder, int toBorder, float fromShadow,
            float toShadow, int fromIcon, int toIcon, int fromDot, int toDot, int kind) {
        this.views = views;
        this.fromBg = fromBg;
        this.toBg = toBg;
        this.fromBorder = fromBorder;
        this.toBorder = toBorder;
        this.fromShadow = fromShadow;
        this.toShadow = toShadow;
        this.fromIcon = fromIcon;
        this.toIcon = toIcon;
        this.fromDot = fromDot;
        this.toDot = toDot;
        this.kind = kind;
    }

    @Override
    public void onProgress(float t) {
        ZyBox card = (ZyBox) views.card;
        card.setBg(AnimUtils.lerpColor(t, fromBg, toBg));
        card.setBorderColor(AnimUtils.lerpColor(t, fromBorder, toBorder));
        // Linear blend; for example, fromShadow 0.2 and toShadow 1.0 at t 0.5 give 0.2 + 0.8 × 0.5
        // = 0.6.
        card.setShadowMix(fromShadow + (toShadow - fromShadow) * t);
        int icon = AnimUtils.lerpColor(t, fromIcon, toIcon);
        ((ImageView) views.icon).setColorFilter(icon);
        // Cards without a radio skip both the ring and the dot, so the dot view is needed only
        // when radio is present.
        if (views.radio != null) {
            ((ZyBox) views.radio).setBorderColor(icon);
            ((ZyBox) views.dot).setBg(AnimUtils.lerpColor(t, fromDot, toDot));
        }
    }
}
