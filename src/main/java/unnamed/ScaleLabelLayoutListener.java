/*
 * Moves two labels horizontally on every layout of the scale view, centring each at a fixed
 * fraction of the scale's width.
 */
package unnamed;

import android.view.View;

/**
 * Places the 40 and 45 degree labels under the battery page's temperature scale, at their spots on
 * its 30..50 C range.
 */
public final class ScaleLabelLayoutListener implements View.OnLayoutChangeListener {
    public final View label40;
    public final View label45;

    public ScaleLabelLayoutListener(View label40, View label45) {
        this.label40 = label40;
        this.label45 = label45;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
            int oldLeft, int oldTop, int oldRight, int oldBottom) {
        int w = right - left;
        // A zero-width layout pass is skipped.
        if (w <= 0) return;
        // On a 30..50 range, 40 sits halfway along and 45 three quarters along. Subtracting half
        // the label width centres it: a width of 400 with a 40 px label gives 180.
        label40.setTranslationX(w * 0.5f - label40.getWidth() / 2f);
        label45.setTranslationX(w * 0.75f - label45.getWidth() / 2f);
    }
}
