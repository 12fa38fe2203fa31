/*
 * Dialog key listener that acts only on the back key.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;

/** Kind 0: back closes the access sheet with its fade, without running anything. */
public final class SheetKeyListener implements DialogInterface.OnKeyListener {
    public final AccessSheetDialog sheet;
    public final int kind;

    public SheetKeyListener(AccessSheetDialog sheet, int kind) {
        this.sheet = sheet;
        this.kind = kind;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Other keys return false, so the dialog handles them normally.
        if (keyCode != KeyEvent.KEYCODE_BACK) return false;
        // Dismisses only on release but returns true for both press and release. The default back
        // handling never runs, and one press dismisses once.
        if (event.getAction() == KeyEvent.ACTION_UP) sheet.dismiss(null);
        return true;
    }
}
