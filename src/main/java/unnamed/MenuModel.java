/*
 * Keeps every menu item and a separate list of the items shown. The shown list is a copy, so it
 * goes stale after items change until refreshItems runs.
 */
package unnamed;

import java.util.ArrayList;

/** A menu's items (stands in for AppCompat's internal menu builder). */
public class MenuModel {
    /** Every item of the menu. */
    public final ArrayList<MenuData> items = new ArrayList<>();
    /** The items shown in the list, as of the last {@link #refreshItems()}. */
    public final ArrayList<MenuData> visibleItems = new ArrayList<>();
    /** The item whose action view is expanded, or null. */
    public MenuData expandedItem;

    /** Recomputes {@link #visibleItems} from {@link #items}. */
    public void refreshItems() {
        // Clearing first keeps repeated refreshes from duplicating entries; at present every item
        // counts as visible.
        visibleItems.clear();
        visibleItems.addAll(items);
    }
}
