/*
 * One method, called with each motion event of the view.
 */
package unnamed;

import android.view.MotionEvent;

/** Receives the touch events of an ad view. */
public interface TouchHandler {
    void onTouch(MotionEvent event);
}
