/*
 * Declares queries for a child view's decorated start and end, the start and end bounds after
 * padding, and lookup of a child by index.
 */
package unnamed;

import android.view.View;

public interface ViewOrientationHelper {
    int getDecoratedStart(View view);
    int getStartAfterPadding();
    int getEndAfterPadding();

    View getChildAt(int index);

    int getDecoratedEnd(View view);
}
