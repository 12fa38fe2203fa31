/*
 * Each curve is a cubic Bézier from (0,0) to (1,1), and the constructor's four numbers are its two
 * control points. The names in the second block are references, not copies, so editing a base
 * constant changes every name that refers to it.
 */
package unnamed;

import android.view.animation.PathInterpolator;

/**
 * The app's shared easing curves. Several names that callers use for the same curve point at one
 * instance.
 */
public final class Interpolators {
    /** Material standard easing. */
    public static final PathInterpolator STANDARD = new PathInterpolator(0.2f, 0f, 0f, 1f);
    /** Material emphasized decelerate. */
    public static final PathInterpolator EMPHASIZED = new PathInterpolator(0.05f, 0.7f, 0.1f, 1f);
    /**
     * Starts at full speed and slows into the end, because the first control point sits at the
     * origin.
     */
    public static final PathInterpolator DECELERATE = new PathInterpolator(0f, 0f, 0.2f, 1f);
    /**
     * Starts slowly and ends at full speed, because the second control point sits at (1,1).
     */
    public static final PathInterpolator ACCELERATE = new PathInterpolator(0.3f, 0f, 1f, 1f);
    /** CSS ease-in-out and ease-out. */
    public static final PathInterpolator EASE_IN_OUT = new PathInterpolator(0.42f, 0f, 0.58f, 1f);
    /**
     * Works like EASE_IN_OUT without the slow start, because the first control point sits at the
     * origin.
     */
    public static final PathInterpolator EASE_OUT = new PathInterpolator(0f, 0f, 0.58f, 1f);
    /** CSS ease. */
    public static final PathInterpolator EASE = new PathInterpolator(0.25f, 0.1f, 0.25f, 1f);
    /** Slight overshoot, for pops and bounces. */
    public static final PathInterpolator POP = new PathInterpolator(0.34f, 1.4f, 0.64f, 1f);
    /**
     * A little softer than POP: a control y of 1.3 instead of 1.4 gives a smaller overshoot past
     * 1.
     */
    public static final PathInterpolator OVERSHOOT = new PathInterpolator(0.34f, 1.3f, 0.64f, 1f);
    /** Long soft deceleration for large moves. */
    public static final PathInterpolator SLIDE = new PathInterpolator(0.32f, 0.72f, 0f, 1f);
    /**
     * Material's fast-out-slow-in curve.
     */
    public static final PathInterpolator SMOOTH = new PathInterpolator(0.4f, 0f, 0.2f, 1f);

    /**
     * Five names share STANDARD, so identity checks between any of them succeed.
     */
    public static final PathInterpolator standard = STANDARD;
    public static final PathInterpolator DEFAULT = STANDARD;
    public static final PathInterpolator BLEND = STANDARD;
    public static final PathInterpolator LAYOUT_EASE = STANDARD;
    public static final PathInterpolator TOGGLE = STANDARD;
    /**
     * Three names share EMPHASIZED.
     */
    public static final PathInterpolator emphasized = EMPHASIZED;
    public static final PathInterpolator ENTER = EMPHASIZED;
    public static final PathInterpolator cardEnter = EMPHASIZED;
    /**
     * Six names share DECELERATE; to give one of them, such as FADE_IN, its own curve, give its
     * line a new PathInterpolator rather than editing DECELERATE, which would change all six.
     */
    public static final PathInterpolator decelerate = DECELERATE;
    public static final PathInterpolator SLIDE_IN = DECELERATE;
    public static final PathInterpolator slideIn = DECELERATE;
    public static final PathInterpolator FADE_IN = DECELERATE;
    public static final PathInterpolator expand = DECELERATE;
    public static final PathInterpolator travel = DECELERATE;
    /**
     * Three names share ACCELERATE.
     */
    public static final PathInterpolator accelerate = ACCELERATE;
    public static final PathInterpolator EXIT = ACCELERATE;
    public static final PathInterpolator slideOut = ACCELERATE;
    /**
     * Seven names share EASE_IN_OUT, so any change to it changes every fade name and both curve
     * names at once.
     */
    public static final PathInterpolator easeInOut = EASE_IN_OUT;
    public static final PathInterpolator FADE = EASE_IN_OUT;
    public static final PathInterpolator fade = EASE_IN_OUT;
    public static final PathInterpolator fadeInterpolator = EASE_IN_OUT;
    public static final PathInterpolator glowPulse = EASE_IN_OUT;
    public static final PathInterpolator BAR_CURVE = EASE_IN_OUT;
    public static final PathInterpolator DOT_CURVE = EASE_IN_OUT;
    /**
     * Four names share EASE_OUT.
     */
    public static final PathInterpolator easeOut = EASE_OUT;
    public static final PathInterpolator flash = EASE_OUT;
    public static final PathInterpolator SWEEP_CURVE = EASE_OUT;
    public static final PathInterpolator sweepInterpolator = EASE_OUT;
    /**
     * EASE has only this one alias.
     */
    public static final PathInterpolator marker = EASE;
    /**
     * Four names share POP, and each one overshoots past 1 before settling.
     */
    public static final PathInterpolator pop = POP;
    public static final PathInterpolator ICON = POP;
    public static final PathInterpolator burst = POP;
    public static final PathInterpolator grow = POP;
    public static final PathInterpolator overshoot = OVERSHOOT;
    /**
     * Eight names share SLIDE.
     */
    public static final PathInterpolator slide = SLIDE;
    public static final PathInterpolator MOVE = SLIDE;
    public static final PathInterpolator move = SLIDE;
    public static final PathInterpolator RING = SLIDE;
    public static final PathInterpolator logoInterpolator = SLIDE;
    public static final PathInterpolator accentInterpolator = SLIDE;
    public static final PathInterpolator sliceEnter = SLIDE;
    public static final PathInterpolator accentSliceEnter = SLIDE;
    /**
     * SMOOTH has a single alias.
     */
    public static final PathInterpolator smooth = SMOOTH;

    private Interpolators() {}
}
