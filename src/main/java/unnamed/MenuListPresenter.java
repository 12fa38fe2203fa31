/*
 * A plain holder of the menu model and the inflater for its rows; both start null.
 */
package unnamed;

import android.view.LayoutInflater;

/** Presents a menu as a list (stands in for AppCompat's internal list presenter). */
public class MenuListPresenter {
    public MenuModel menu;
    public LayoutInflater inflater;
}
