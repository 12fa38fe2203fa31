/*
 * A callback that receives the MenuBuilder whose contents changed.
 */
package unnamed;

import androidx.appcompat.view.menu.MenuBuilder;

public interface MenuBuilderListener {

    public void onMenuChanged(MenuBuilder menu);
}
