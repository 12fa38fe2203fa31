/*
 * Callback for a MenuBuilder: item selection returns a boolean result, and menu close returns
 * nothing.
 */
package unnamed;

import android.view.MenuItem;

import androidx.appcompat.view.menu.MenuBuilder;

public interface MenuItemListener {
   boolean onMenuItemSelected(MenuBuilder menu, MenuItem item);

   void onMenuClosed(MenuBuilder menu);
}
