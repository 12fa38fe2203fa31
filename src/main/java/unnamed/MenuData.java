package unnamed;

/** One item of a menu (stands in for AppCompat's internal menu item). */
public class MenuData {
}
