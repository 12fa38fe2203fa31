package unnamed;

import android.view.MenuItem;

public interface MenuActionListener
{
    void onMenuItemSelected(MenuModel menu, MenuItem item);
    void onMenuUpdated(MenuModel menu, MenuData data);
}
