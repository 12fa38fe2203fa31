/*
 * A base view that gets what it draws from its host through computeState and keeps the last result
 * in cachedState.
 */
package unnamed;

import android.content.Context;
import android.view.View;

/** A view drawing a state it computes from its host; the last computed state is kept. */
public abstract class OverlayView extends View {
    public Object cachedState;

    public OverlayView(Context context) {
        super(context);
    }

    public abstract Object computeState();
}
