/*
 * Show listener that starts two animations at the same time.
 */
package unnamed;

import android.content.DialogInterface;

/** Kind 0: when the access sheet shows, the scrim fades in and the card rises into place. */
public final class SheetShowListener implements DialogInterface.OnShowListener {
    public final AccessSheetDialog sheet;
    public final int kind;

    public SheetShowListener(AccessSheetDialog sheet, int kind) {
        this.sheet = sheet;
        this.kind = kind;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        AccessSheetDialog s = sheet;
        // The scrim fades in over 220 ms, shorter than the card's 320 ms, so the backdrop settles
        // first.
        s.scrim.animate().alpha(1f).setDuration(220L).start();
        // Start values are set before animating, fully transparent and 16 dp lower, so the card
        // fades in while rising.
        s.sheet.setAlpha(0f);
        s.sheet.setTranslationY(s.dp(16f));
        s.sheet.animate().alpha(1f).translationY(0f).setDuration(320L)
                .setInterpolator(AccessSheetDialog.DECELERATE_INTERPOLATOR).start();
    }
}
