/*
 * Contract for a shown-or-dismissed element whose content is a ListView.
 */
package unnamed;

public interface OverlayController {
    boolean isShowing();
    void show();
    void dismiss();
    android.widget.ListView getContent();
}
