package unnamed;

import android.view.View;

/** After the sensitivity panel's open (kind 0) or close (kind 1) animation. */
public final class PhaseEndAction implements Runnable {
    public final FeatureWheelView owner;
    public final int kind;

    public PhaseEndAction(FeatureWheelView owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (kind == 0) {
            // Open: the wheel below is hidden while the panel covers it.
            if (owner.state != 1) return;
            owner.state = 2;
            owner.contentLayer.setVisibility(View.INVISIBLE);
        } else {
            if (owner.state != 3) return;
            owner.state = 0;
            if (owner.sensitivityView != null) owner.sensitivityView.setVisibility(View.GONE);
            owner.applyDepthEffect(1f, 0f);
            owner.controller.syncPanelHeight();
        }
    }
}
