/*
 * State and animator for showing or hiding a fast-scroll bar.
 */
package unnamed;

import android.animation.ValueAnimator;

/** A fast-scroll bar's show/hide animation; TaskDispatcher kind 11 fades it out. */
public final class ScrollbarFader {
    /** 0 hidden, 1 showing, 2 shown, 3 hiding. */
    public int animationState;
    /**
     * Runs from 0 to 1. The state decides which direction that means.
     */
    public final ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 1.0f);
}
