/*
 * Holds an immutable visibility flag and a Rect of the ad's bounds on screen.
 */
package unnamed;

import android.graphics.Rect;

/**
 * A change of an ad's frame: whether the ad is visible and where it is on screen.
 */
public final class AdEvent {
    public final boolean visible;
    public final Rect bounds;

    public AdEvent(boolean visible, Rect bounds) {
        this.visible = visible;
        this.bounds = bounds;
    }
}
