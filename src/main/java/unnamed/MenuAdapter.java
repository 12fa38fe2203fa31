package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.appcompat.view.menu.ListMenuItemView;

import java.util.ArrayList;

public final class MenuAdapter extends BaseAdapter {
    public final eu0 menuBuilder;
    public final boolean overflowMode;
    public final LayoutInflater inflater;
    public int selectedIndex = -1;
    public final int itemLayoutRes;
    public boolean forceShowIcon;

    public MenuAdapter(eu0 menu, LayoutInflater inflater, boolean overflowMode, int itemLayoutRes) {
        this.overflowMode = overflowMode;
        this.inflater = inflater;
        this.menuBuilder = menu;
        this.itemLayoutRes = itemLayoutRes;
        updateSelectedIndex();
    }

    public final void updateSelectedIndex() {
        MenuData expandedItem = menuBuilder.v;
        if (expandedItem != null) {
            menuBuilder.i();
            ArrayList<MenuData> items = menuBuilder.j;
            int count = items.size();
            for (int i = 0; i < count; i++) {
                MenuData item = items.get(i);
                if (item == expandedItem) {
                    selectedIndex = i;
                    return;
                }
            }
        }
        selectedIndex = -1;
    }

    @Override public int getCount() {
        ArrayList<MenuData> items;
        if (overflowMode) {
            menuBuilder.i();
            items = menuBuilder.j;
        } else {
            items = menuBuilder.l();
        }
        if (selectedIndex < 0) {
            return items.size();
        }
        return items.size() - 1;
    }

    @Override public MenuData getItem(int position) {
        ArrayList<MenuData> items;
        if (overflowMode) {
            menuBuilder.i();
            items = menuBuilder.j;
        } else {
            items = menuBuilder.l();
        }
        // If position >= selectedIndex, we should increment position to account for the item
        // that is not included in this array.
        if (selectedIndex >= 0 && position >= selectedIndex) {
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

        MenuData item = getItem(position);
        int groupId = item.groupId;
        int previousGroupId = (position - 1) >= 0 ? getItem(position - 1).groupId : groupId;
        ListMenuItemView listMenuItemView = (ListMenuItemView) convertView;
        listMenuItemView.setGroupDividerEnabled(menuBuilder.m() && groupId != previousGroupId);

        MenuItemView itemView = (MenuItemView) convertView;
        if (forceShowIcon) {
            listMenuItemView.setForceShowIcon(true);
        }
        itemView.initialize(getItem(position));

        return convertView;
    }

    public void notifyDataSetChanged() {
        updateSelectedIndex();
        super.notifyDataSetChanged();
    }
}
