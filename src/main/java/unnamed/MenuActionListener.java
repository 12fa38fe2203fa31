package unnamed;

import android.view.MenuItem;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuItemImpl;

public interface MenuActionListener
{
    void onMenuItemSelected(MenuBuilder menu, MenuItem item);
    void onMenuUpdated(MenuBuilder menu, MenuItemImpl data);
}
