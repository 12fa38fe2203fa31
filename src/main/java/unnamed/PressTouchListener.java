/*
 * A touch listener that scales the touched view to 0.97 on ACTION_DOWN over 120 ms, and back to 1
 * over 200 ms on UP or CANCEL.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

/** Kind 0: a button shrinks to 0.97 while pressed; the touch still reaches its click listener. */
public final class PressTouchListener implements View.OnTouchListener {
    public final int kind;

    public PressTouchListener(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean onTouch(View v, MotionEvent e) {
        int a = e.getActionMasked();
        if (a == MotionEvent.ACTION_DOWN) {
            v.animate().scaleX(0.97f).scaleY(0.97f).setDuration(120L).start();
        } else if (a == MotionEvent.ACTION_UP || a == MotionEvent.ACTION_CANCEL) {
            // CANCEL also restores the scale, so a scroll that takes over the gesture never leaves
            // the view shrunk.
            v.animate().scaleX(1f).scaleY(1f).setDuration(200L).start();
        }
        return false;
    }
}
