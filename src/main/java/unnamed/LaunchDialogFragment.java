/*
 * Returns the fragment's dialog: the preassigned dialog if set, otherwise an empty AlertDialog
 * built once and cached in alertDialog. Cancellation is forwarded to cancelListener when one is
 * set.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

import java.util.Objects;

public class LaunchDialogFragment extends DialogFragment {
    public Dialog dialog;
    public DialogInterface.OnCancelListener cancelListener;
    public AlertDialog alertDialog;

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        var dialog = this.dialog;
        if (dialog == null) {
            // Only this fallback path calls setShowsDialog(false); a preassigned dialog leaves
            // that setting unchanged.
            setShowsDialog(false);
            dialog = this.alertDialog;
            if (dialog == null) {
                var context = getActivity();
                // Needs an attached activity; without one requireNonNull throws
                // NullPointerException.
                Objects.requireNonNull(context);
                this.alertDialog = new AlertDialog.Builder(context).create();
                dialog = this.alertDialog;
            }
        }

        return dialog;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        if (this.cancelListener != null) {
            this.cancelListener.onCancel(dialogInterface);
        }
    }
}
