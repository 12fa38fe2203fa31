/*
 * Drives the access sheet's closing fade from one progress value, then closes the dialog and runs
 * the follow-up once.
 */
package unnamed;

/**
 * The access sheet's closing fade: progress 0 to 1 takes the card and the scrim from their alphas
 * at the start to 0; at 1 the dialog goes and the action, if any, runs.
 */
public final class FadeAnimation implements AnimationCallback {
    public final AccessSheetDialog sheet;
    public final float sheetAlpha;
    public final float scrimAlpha;
    public final Runnable action;
    public boolean done;

    public FadeAnimation(AccessSheetDialog sheet, float sheetAlpha, float scrimAlpha, Runnable action) {
        this.sheet = sheet;
        this.sheetAlpha = sheetAlpha;
        this.scrimAlpha = scrimAlpha;
        this.action = action;
    }

    @Override
    public void onProgress(float value) {
        // Both alphas scale linearly from their start values; e.g. sheetAlpha 0.8 at value 0.25
        // gives 0.6.
        sheet.sheet.setAlpha(sheetAlpha * (1f - value));
        sheet.scrim.setAlpha(scrimAlpha * (1f - value));
        // The done flag makes the close and the action run only once, even if progress 1 is
        // delivered again.
        if (value < 1f || done) return;
        done = true;
        try {
            // A failing dismiss is swallowed so the action still runs.
            if (sheet.dialog.isShowing()) sheet.dialog.dismiss();
        } catch (RuntimeException ignored) {
        }
        if (action != null) action.run();
    }
}
