/*
 * A row implements bind to show the menu item it is given.
 */
package unnamed;

/** A list row that shows one menu item. */
public interface MenuRowView {
    void bind(MenuData item);
}
