/*
 * Dialog key listener that consumes back-key events and lets every other key through, whatever
 * kind it was built with.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;

/** Kind 0: swallows the back key, so a dialog that must stay up is not closed by it. */
public final class BackKeyListener2 implements DialogInterface.OnKeyListener {
    public final int kind;

    public BackKeyListener2(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Returning true marks the event as handled, so the dialog does not act on it; both the
        // down and the up event of the back key are consumed.
        return keyCode == KeyEvent.KEYCODE_BACK;
    }
}
