/*
 * Presents a MenuBuilder's items as a list, using the non-action items in overflow mode and the
 * visible items otherwise. If the expanded item is among the non-action items, selectedIndex
 * stores its index and the adapter hides it: the count shrinks by one and positions at or past it
 * shift up. notifyDataSetChanged recomputes that index before refreshing, so the hidden row stays
 * in step with the menu.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.appcompat.view.menu.ListMenuItemView;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.appcompat.view.menu.MenuView;

import java.util.ArrayList;

public final class MenuAdapter extends BaseAdapter {
    public final MenuBuilder menuBuilder;
    public final boolean overflowMode;
    public final LayoutInflater inflater;
    /**
     * A value of -1 means no item is hidden.
     */
    public int selectedIndex = -1;
    public final int itemLayoutRes;
    public boolean forceShowIcon;

    public MenuAdapter(MenuBuilder menu, LayoutInflater inflater, boolean overflowMode, int itemLayoutRes) {
        this.overflowMode = overflowMode;
        this.inflater = inflater;
        this.menuBuilder = menu;
        this.itemLayoutRes = itemLayoutRes;
        updateSelectedIndex();
    }

    /**
     * The expanded item is looked up only among the non-action items, after flagActionItems has
     * been called so that list is current.
     */
    public final void updateSelectedIndex() {
        MenuItemImpl expandedItem = menuBuilder.getExpandedItem();
        if (expandedItem != null) {
            menuBuilder.flagActionItems();
            ArrayList<MenuItemImpl> items = menuBuilder.getNonActionItems();
            int count = items.size();
            for (int i = 0; i < count; i++) {
                MenuItemImpl item = items.get(i);
                if (item == expandedItem) {
                    // The search stops at the first match, so only one row is ever hidden.
                    selectedIndex = i;
                    return;
                }
            }
        }
        selectedIndex = -1;
    }

    @Override public int getCount() {
        ArrayList<MenuItemImpl> items;
        if (overflowMode) {
            menuBuilder.flagActionItems();
            items = menuBuilder.getNonActionItems();
        } else {
            items = menuBuilder.getVisibleItems();
        }
        if (selectedIndex < 0) {
            return items.size();
        }
        // For example, 5 items with the expanded item at index 2 give a count of 4.
        return items.size() - 1;
    }

    @Override public MenuItemImpl getItem(int position) {
        ArrayList<MenuItemImpl> items;
        if (overflowMode) {
            menuBuilder.flagActionItems();
            items = menuBuilder.getNonActionItems();
        } else {
            items = menuBuilder.getVisibleItems();
        }
        // If position >= selectedIndex, we should increment position to account for the item
        // that is not included in this array.
        if (selectedIndex >= 0 && position >= selectedIndex) {
            // With selectedIndex 2, positions 0 and 1 map to items 0 and 1, position 2 maps to
            // item 3, and position 3 maps to item 4.
            position++;
        }
        return items.get(position);
    }

    @Override public long getItemId(int position) {
        return position;
    }

    @Override public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(itemLayoutRes, parent, false);
        }

        MenuItemImpl item = getItem(position);
        int groupId = item.getGroupId();
        // The first row compares with itself, so it never gets a divider.
        int previousGroupId = (position - 1) >= 0 ? getItem(position - 1).getGroupId() : groupId;
        ListMenuItemView listMenuItemView = (ListMenuItemView) convertView;
        // A divider is shown only when the menu enables group dividers and this row's group
        // differs from the row above.
        listMenuItemView.setGroupDividerEnabled(menuBuilder.isGroupDividerEnabled() && groupId != previousGroupId);

        MenuView.ItemView itemView = (MenuView.ItemView) convertView;
        if (forceShowIcon) {
            listMenuItemView.setForceShowIcon(true);
        }
        itemView.initialize(getItem(position), 0);

        return convertView;
    }

    /**
     * Recomputing the index first keeps getCount and getItem consistent with the menu's current
     * expanded item.
     */
    public void notifyDataSetChanged() {
        updateSelectedIndex();
        super.notifyDataSetChanged();
    }
}
