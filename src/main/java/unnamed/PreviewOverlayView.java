/*
 * A plain View subclass that adds only the one-argument constructor and draws nothing of its own.
 */
package unnamed;

import android.content.Context;
import android.view.View;

/** The window that shows the frames of a PreviewStreamer; the ball hides while it is up. */
public class PreviewOverlayView extends View {
    public PreviewOverlayView(Context context) {
        super(context);
    }
}
