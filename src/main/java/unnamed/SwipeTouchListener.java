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

        // kind 0 drags the seek position; any other kind only toggles scrubbing. Both paths
        // consume the event only when seeking is possible.
        if (kind == 0) {
            if (!p.isSeekable()) {
                return false;
            }
            int action = event.getActionMasked();
            // 0 and 2 are ACTION_DOWN and ACTION_MOVE. Blocking parent interception keeps a
            // scrolling container from taking over the drag.
            if (action == 0 || action == 2) {
                view.getParent().requestDisallowInterceptTouchEvent(true);

                // Max with 1 avoids dividing by zero before layout.
                float ratio = event.getX() / Math.max(1, view.getWidth());

                SeekBarView sv = p.seekBar;
                sv.getClass();
                // Clamped to 0.02–0.98, so a touch at x = 0 on a 200 px view gives 0.02.
                float frac = Math.max(0.02f, Math.min(0.98f, ratio));
                sv.progress = frac;
                sv.invalidate();

                ThumbView tv = p.thumb;
                float frac2 = Math.max(0.02f, Math.min(0.98f, ratio));
                tv.getClass();
                tv.progress = frac2;
                tv.invalidate();

                p.refreshProgress();
            }
            return true;
        } else {
            if (!p.isSeekable()) {
                return false;
            }
            int action = event.getActionMasked();
            if (action == 0) {
                p.setScrubbing(true);
            } else if (action == 1 || action == 3) {
                p.setScrubbing(false);
            }
            return true;
        }
    }
}
