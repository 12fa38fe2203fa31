/*
 * A ListView with a public hoverResolver field that other code sets or clears; its drawable-state
 * change only defers to ListView.
 */
package unnamed;

import android.content.Context;
import android.widget.ListView;

/** A drop-down list whose pending hover update can be cleared (TaskDispatcher kinds 2 and 10). */
public class DropDownView extends ListView {
    public Runnable hoverResolver;

    public DropDownView(Context context) {
        super(context);
    }

    @Override
    public void drawableStateChanged() {
        super.drawableStateChanged();
    }
}
