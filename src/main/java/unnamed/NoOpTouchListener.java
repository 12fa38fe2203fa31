/*
 * Touch listener that gives press feedback. On down it scales the view to 97% over 120 ms; on up
 * or cancel it scales back to full size over 200 ms. It returns false so the view's own handling
 * still runs.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

/**
 * Press feedback for tappable rows and buttons: the view shrinks slightly while pressed. It never
 * consumes the event, so clicks still reach the view.
 */
public final class NoOpTouchListener implements View.OnTouchListener {
    /**
     * A 200 px wide button shrinks to 194 px while held.
     */
    public static final float PRESSED_SCALE = 0.97f;

    public final int kind;

    public NoOpTouchListener(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                v.animate().scaleX(PRESSED_SCALE).scaleY(PRESSED_SCALE).setDuration(120L)
                        .setInterpolator(Interpolators.STANDARD).start();
                break;
            case MotionEvent.ACTION_UP:
            // Cancel restores the size too, so a gesture taken over by a parent view does not
            // leave the view shrunk.
            case MotionEvent.ACTION_CANCEL:
                v.animate().scaleX(1f).scaleY(1f).setDuration(200L)
                        .setInterpolator(Interpolators.STANDARD).start();
                break;
            default:
                break;
        }
        return false;
    }
}
