/*
 * Touch handler for a TexturePanel that declines all touches while nothing is enabled. Kind 0
 * drags a split line, setting the same clamped fraction on both the preview and the HUD overlay
 * and then updating the handles. Any other kind turns preview mode on while a finger is down and
 * off when it lifts or the gesture is cancelled.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

public final class SwipeTouchListener implements View.OnTouchListener {

    public final int kind;
    public final TexturePanel owner;

    public SwipeTouchListener(TexturePanel owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override public final boolean onTouch(View view, MotionEvent event) {
        TexturePanel p = owner;

        if (kind == 0) {
            if (!p.isAnyEnabled()) {
                return false;
            }
            int action = event.getActionMasked();
            // Actions 0 and 2 are down and move, and the parent is told not to intercept so that
            // it does not take over the drag.
            if (action == 0 || action == 2) {
                view.getParent().requestDisallowInterceptTouchEvent(true);

                // Width is floored at 1 to avoid dividing by zero; for example, x=50 on a width of
                // 200 gives 0.25, and x=-10 is clamped to 0.02.
                float ratio = event.getX() / Math.max(1, view.getWidth());

                TexturePreview sv = p.preview;
                sv.getClass();
                float frac = Math.max(0.02f, Math.min(0.98f, ratio));
                sv.splitFraction = frac;
                sv.invalidate();

                MotionPreview tv = p.hudOverlay;
                float frac2 = Math.max(0.02f, Math.min(0.98f, ratio));
                tv.getClass();
                tv.splitFraction = frac2;
                tv.invalidate();

                p.updateHandles();
            }
            return true;
        } else {
            if (!p.isAnyEnabled()) {
                return false;
            }
            int action = event.getActionMasked();
            if (action == 0) {
                p.setPreviewMode(true);
            } else if (action == 1 || action == 3) {
                p.setPreviewMode(false);
            }
            return true;
        }
    }
}
