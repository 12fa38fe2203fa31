/*
 * Horizontal snap helper: findSnapView picks the visible child whose decorated start is nearest
 * the padded start, and calculateDistanceToFinalSnap returns the x offset that scrolls it there.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

/** Snaps the card carousel so that a card's start edge lines up with the list's padded start. */
public final class CardSnapHelper extends LinearSnapHelper {
    private OrientationHelper helper;

    @Override
    public int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager lm, View target) {
        int[] out = new int[2];
        if (lm.canScrollHorizontally()) {
            OrientationHelper h = helper(lm);
            // Positive when the card starts right of the padding edge; a start of 140 with padding
            // 24 gives 116 to scroll forward.
            out[0] = h.getDecoratedStart(target) - h.getStartAfterPadding();
        }
        return out;
    }

    @Override
    public View findSnapView(RecyclerView.LayoutManager lm) {
        // Vertical layouts get no snap target, so they do not snap.
        if (!lm.canScrollHorizontally()) return null;
        OrientationHelper h = helper(lm);
        View best = null;
        int bestDist = Integer.MAX_VALUE;
        for (int i = 0; i < lm.getChildCount(); i++) {
            View child = lm.getChildAt(i);
            // Absolute distance, so a card partly scrolled past the edge competes equally with one
            // just short of it.
            int d = Math.abs(h.getDecoratedStart(child) - h.getStartAfterPadding());
            if (d < bestDist) {
                bestDist = d;
                best = child;
            }
        }
        return best;
    }

    private OrientationHelper helper(RecyclerView.LayoutManager lm) {
        // Rebuilt when the layout manager changes, since the helper measures against one manager.
        if (helper == null || helper.getLayoutManager() != lm) {
            helper = OrientationHelper.createHorizontalHelper(lm);
        }
        return helper;
    }
}
