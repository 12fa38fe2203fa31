/*
 * Runnable that slides the sheet view up from one full height below into place over 450 ms,
 * marking the sheet as animating until then.
 */
package unnamed;

import android.view.View;

/** Kind 1: slides the settings sheet up from below once it has been laid out. */
public final class SettingsSheetTask implements Runnable {
    public final SettingsSheet sheet;
    public final int kind;

    public SettingsSheetTask(SettingsSheet sheet, int kind) {
        this.sheet = sheet;
        this.kind = kind;
    }

    @Override
    public void run() {
        View sheetView = sheet.sheet;
        sheet.animating = true;
        // The offset is set before the view is made visible, so it never flashes at its final
        // position.
        sheetView.setTranslationY(sheetView.getHeight());
        sheetView.setVisibility(View.VISIBLE);
        AnimUtils.animate(sheetView.getHeight(), 0f, 450L, 0L, Interpolators.SLIDE,
                new ViewAnimator(sheetView, 1));
        // Clears the flag after the same 450 ms as the slide, on a timer rather than through an
        // animation end callback.
        sheet.postDelayed(() -> sheet.animating = false, 450L);
    }
}
