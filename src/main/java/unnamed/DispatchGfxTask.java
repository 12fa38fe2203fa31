/*
 * A bare View with only the context constructor; it draws nothing and adds no behaviour of its
 * own.
 */
package unnamed;

import android.content.Context;
import android.view.View;

/** The equalizer window opened from the panel; the ball hides while it is up. */
public class DispatchGfxTask extends View {
    public DispatchGfxTask(Context context) {
        super(context);
    }
}
