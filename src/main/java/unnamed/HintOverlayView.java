/*
 * A bare View subclass that adds nothing beyond the platform constructor taking a Context.
 */
package unnamed;

import android.content.Context;
import android.view.View;

/** A full-screen hint window; the ball hides while it is up. */
public class HintOverlayView extends View {
    public HintOverlayView(Context context) {
        super(context);
    }
}
