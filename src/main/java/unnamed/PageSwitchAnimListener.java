/*
 * One animation step of a settings-sheet page switch. Each progress value sets both pages' alpha
 * and X offset and the container's height together, so all three stay in step.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

/**
 * One settings-sheet page switch: the old page slides out and fades, the new one slides in from
 * {@code direction * distance}, and the pages container grows or shrinks from h0 to h1.
 */
public final class PageSwitchAnimListener implements AnimationCallback {
    public final SettingsSheet sheet;
    public final View from;
    public final float direction;
    public final float distance;
    public final View to;
    public final ViewGroup.LayoutParams containerParams;
    public final int h0;
    public final int h1;

    public PageSwitchAnimListener(SettingsSheet sheet, View from, float direction, float distance,
            View to, ViewGroup.LayoutParams containerParams, int h0, int h1) {
        this.sheet = sheet;
        this.from = from;
        this.direction = direction;
        this.distance = distance;
        this.to = to;
        this.containerParams = containerParams;
        this.h0 = h0;
        this.h1 = h1;
    }

    @Override
    public void onProgress(float value) {
        from.setAlpha(1f - value);
        from.setTranslationX(-direction * distance * value);
        to.setAlpha(value);
        to.setTranslationX(direction * distance * (1f - value));
        // With direction 1, distance 100, h0 200 and h1 400, value 0.25 puts the old page at alpha
        // 0.75 and x -25, the new page at alpha 0.25 and x 75, and the height at 250.
        containerParams.height = Math.round(h0 + (h1 - h0) * value);
        // Changing the LayoutParams height alone does not re-measure the container; requestLayout
        // makes the new height apply in the next layout pass.
        sheet.pagesContainer.requestLayout();
    }
}
