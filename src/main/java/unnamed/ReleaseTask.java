/*
 * When run, detaches the presenter's ad view from its current parent.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

/** Run after an ad presenter is released: takes the ad's view out of its parent. */
public final class ReleaseTask implements Runnable {
    public final AdSizeProvider presenter;
    public final int kind;

    public ReleaseTask(AdSizeProvider presenter, int kind) {
        this.presenter = presenter;
        this.kind = kind;
    }

    @Override
    public void run() {
        View view = presenter.adView;
        // A null view, or a parent that is not a ViewGroup, leaves everything as it is. A second
        // run finds no parent and does nothing.
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
