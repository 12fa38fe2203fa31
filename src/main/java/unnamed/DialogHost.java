/*
 * A mutable pair of a dialog and a dismiss listener, both null until someone assigns them.
 */
package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;

/** A dialog and its dismiss listener; TaskDispatcher kind 9 hands the dismissal to the listener. */
public final class DialogHost {
    public Dialog dialog;
    public DialogInterface.OnDismissListener dismissListener;
}
