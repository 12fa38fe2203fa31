/*
 * Runnable that completes a hide on a FeatureWheelView. Kind 0 makes the content layer invisible,
 * keeping its layout space, and sets state 2. Every other kind removes the sensitivity view from
 * layout and sets state 0.
 */
package unnamed;

import android.view.View;

public final class HideViewRunnable implements Runnable {

    public final int kind;
    public final FeatureWheelView owner;

    public HideViewRunnable(FeatureWheelView view, int kind) {
        this.kind = kind;
        owner = view;
    }

    @Override
    public final void run() {
        FeatureWheelView v = owner;

        switch (kind) {
            case 0: {
                v.state = 2;
                v.contentLayer.setVisibility(View.INVISIBLE);
                return;
            }
            default: {
                v.state = 0;
                v.sensitivityView.setVisibility(View.GONE);
                // The panel height is resynced only outside edit mode.
                if (!v.editing) {
                    v.controller.syncPanelHeight();
                }
            }
        }
    }
}
