package unnamed;

import android.graphics.Rect;
import android.view.View;

import com.selderel.optimize.ui.gamespace.GameSpaceActivity;

/**
 * Clips the view to its bounds and recalculates the width of one of three card slots
 * whenever the layout changes.
 */
public final class GameSpaceLayoutListener implements View.OnLayoutChangeListener {

    public final GameSpaceActivity activity;
    public final int cardGap;

    public GameSpaceLayoutListener(GameSpaceActivity activity, int cardGap) {
        this.activity = activity;
        this.cardGap = cardGap;
    }

    @Override
    public final void onLayoutChange(View v, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        v.setClipBounds(new Rect(0, 0, right - left, bottom - top));
        int available = right - left - v.getPaddingLeft() - v.getPaddingRight() - cardGap * 2;
        int panelWidth = Math.round(available / 3f);
        if (activity.cardAdapter != null) {
            v.post(new ActionRunnable2(panelWidth, 1, activity));
        }
    }
}
