/*
 * Floating panels expose their root view and a redraw method to the host.
 */
package unnamed;

import android.view.View;

/** A floating panel that can be raised above its siblings and redrawn from its state. */
public interface PanelController {
    View getPanelView();

    void updatePanel();
}
