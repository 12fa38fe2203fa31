/*
 * Holds the scroll ramp and the state flags for one drop-down list; shouldAnimate uses the ramp's
 * target velocity to decide whether the list should keep scrolling.
 */
package unnamed;

import android.widget.ListView;

/**
 * Scrolls a drop-down list while a drag hovers near its edge; TaskDispatcher kind 2 is its
 * per-frame step.
 */
public final class AutoScroller {
    public final DropDownView targetView;
    /** The list that is scrolled: the target view itself. */
    public final ListView list;
    public final ScrollRamp ramp = new ScrollRamp();
    public boolean animating;
    public boolean needsReset;
    public boolean needsCancel;

    public AutoScroller(DropDownView targetView) {
        this.targetView = targetView;
        this.list = targetView;
    }

    /** True while the ramp has a direction and the list can still scroll that way. */
    public boolean shouldAnimate() {
        // signum maps the velocity to -1, 0 or 1, so -3.5 becomes -1, meaning up; canScrollList
        // then checks that the list can still move in that direction.
        int direction = (int) Math.signum(ramp.targetVelocity);
        return direction != 0 && list.canScrollList(direction);
    }
}
