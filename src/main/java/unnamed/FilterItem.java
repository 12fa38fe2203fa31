/*
 * Plain mutable holder with no behavior; whoever builds a chip fills these fields directly.
 */
package unnamed;

import android.widget.TextView;

import com.selderel.optimize.ui.ZyBox;

/** One filter chip of the island picker: its key, chip box, label and (status chips) dot. */
public final class FilterItem {
    public String key;
    public ZyBox box;
    public TextView label;
    public ZyBox dot;
}
