/*
 * Click listener that asks the sheet to dismiss and passes the action along with it.
 */
package unnamed;

import android.view.View;

/** The access sheet's buttons: the sheet closes, then the action runs (0: activation, 1: continue). */
public final class SheetActionListener implements View.OnClickListener {
    public final int kind;
    public final AccessSheetDialog sheet;
    public final Runnable action;

    public SheetActionListener(int kind, AccessSheetDialog sheet, Runnable action) {
        this.kind = kind;
        this.sheet = sheet;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        // The action is handed to dismiss rather than run here, so it follows the sheet's closing.
        sheet.dismiss(action);
    }
}
