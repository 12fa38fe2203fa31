/*
 * A Runnable that acts on a Toolbar when run: mode 0 collapses its expanded action view, and any
 * other mode shows its overflow menu.
 */
package unnamed;

import androidx.appcompat.widget.Toolbar;

public final class ToolbarCollapseTask implements Runnable {
    public final int mode;
    public final Toolbar toolbar;

    public ToolbarCollapseTask(Toolbar toolbar, int n) {
        this.mode = n;
        this.toolbar = toolbar;
    }

    @Override
    public final void run() {
        int n = this.mode;
        Toolbar toolbar = this.toolbar;
        // The mode is fixed when the object is built, so each instance always does the same
        // action.
        switch (n) {
            default: {
                toolbar.showOverflowMenu();
                return;
            }
            case 0: {
                toolbar.collapseActionView();
                return;
            }
        }
    }
}
