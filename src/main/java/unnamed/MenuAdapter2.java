/*
 * List adapter over the presenter's menu that leaves the menu's expanded item out of the rows.
 * expandedIndex holds that item's position among visibleItems, or -1, and is recomputed on
 * construction and on every notifyDataSetChanged. getCount and getItem shift positions around that
 * hidden slot, and getView binds each row to its item.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.selderel.optimize.R;

import java.util.ArrayList;

public final class MenuAdapter2 extends BaseAdapter {
    public int expandedIndex = -1;
    public final MenuListPresenter presenter;

    public MenuAdapter2(MenuListPresenter menuPresenter) {
        this.presenter = menuPresenter;
        updateCheckedIndex();
    }

    /**
     * Matches by reference, not equals; if the expanded item is missing from the visible items the
     * index ends at -1.
     */
    public final void updateCheckedIndex() {
        MenuModel menuBuilder = this.presenter.menu;
        MenuData menuBuilder2 = menuBuilder.expandedItem;
        if (menuBuilder2 != null) {
            menuBuilder.refreshItems();
            ArrayList arrayList = menuBuilder.visibleItems;
            int size = arrayList.size();
            for (int i = 0; i < size; i++) {
                if (((MenuData) arrayList.get(i)) == menuBuilder2) {
                    this.expandedIndex = i;
                    return;
                }
            }
        }
        this.expandedIndex = -1;
    }

    @Override // android.widget.Adapter
    public final MenuData getItem(int i) {
        MenuModel menuBuilder = this.presenter.menu;
        menuBuilder.refreshItems();
        ArrayList arrayList = menuBuilder.visibleItems;
        int i2 = this.expandedIndex;
        // Positions at or after the hidden slot skip it: with expandedIndex 2, rows 0 and 1 map to
        // items 0 and 1, while row 2 maps to item 3.
        if (i2 >= 0 && i >= i2) {
            i++;
        }
        return (MenuData) arrayList.get(i);
    }

    @Override // android.widget.Adapter
    public final int getCount() {
        MenuModel menuBuilder = this.presenter.menu;
        menuBuilder.refreshItems();
        int size = menuBuilder.visibleItems.size();
        // One row fewer when an item is hidden; five visible items with one expanded give four
        // rows.
        return this.expandedIndex < 0 ? size : size - 1;
    }

    @Override // android.widget.Adapter
    public final long getItemId(int i) {
        // The row position itself serves as the id.
        return i;
    }

    @Override // android.widget.Adapter
    public final View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            // A recycled view is reused as it is; either way it must be a MenuRowView or the cast
            // throws.
            view = this.presenter.inflater.inflate(R.layout.abc_list_menu_item_layout, viewGroup, false);
        }
        ((MenuRowView) view).bind(getItem(i));
        return view;
    }

    @Override // android.widget.BaseAdapter
    public final void notifyDataSetChanged() {
        // The hidden index is recomputed before observers are notified, so their next getCount and
        // getItem calls use the new position.
        updateCheckedIndex();
        super.notifyDataSetChanged();
    }
}
