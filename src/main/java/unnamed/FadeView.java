/*
 * Holds a view's fade state in public fields; updateFrame applies the current fraction as alpha
 * and redraws.
 */
package unnamed;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * A view that fades in and out frame by frame (TaskDispatcher kind 16 is its frame step): the
 * overlay panel's edit-mode list (FeatureWheelView).
 */
public class FadeView extends FrameLayout {
    public long lastFrameTime;
    public boolean shown;
    public float fraction;
    /**
     * -1 until a time is stored here.
     */
    public long visibleSince = -1L;
    public FadeCallback callback;

    public FadeView(Context context) {
        super(context);
    }

    /** Shows the current fraction. */
    public void updateFrame() {
        // fraction is used directly as alpha, so it is expected to be between 0 and 1.
        setAlpha(fraction);
        invalidate();
    }
}
