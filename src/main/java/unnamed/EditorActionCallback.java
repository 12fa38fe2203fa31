/*
 * Handles the keyboard's editor action for two kinds of owner: kind 2 hides the keyboard through a
 * ResolutionEditorView and kind 3 through a SlotNameEditor. Both report the action as handled.
 */
package unnamed;

import android.view.KeyEvent;
import android.widget.TextView;

/** "Done" closes the keyboard: kind 2 on a resolution editor field, kind 3 on the sound slot name. */
public final class EditorActionCallback implements TextView.OnEditorActionListener {
    public final Object owner;
    public final int kind;

    public EditorActionCallback(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        switch (kind) {
            case 2:
                ((ResolutionEditorView) owner).hideKeyboard();
                return true;
            case 3:
                ((SlotNameEditor) owner).hideKeyboard();
                return true;
            default:
                // Any other kind throws on the first editor action, so a wrong kind shows up as
                // soon as the key is pressed.
                throw new IllegalStateException("kind " + kind);
        }
    }
}
