package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;

public class LaunchDialogFragment extends BaseFragment {
    public Dialog dialog;
    public DialogInterface.OnCancelListener cancelListener;
    public AlertDialog alertDialog;

    @Override
    public final Dialog ensureDialog() {
        var dialog = this.dialog;
        if (dialog == null) {
            this.dialogShowing = false;
            dialog = this.alertDialog;
            if (dialog == null) {
                var context = getHostContext();
                hm5.l(context);
                this.alertDialog = new AlertDialog.Builder(context).create();
                dialog = this.alertDialog;
            }
        }

        return dialog;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        // With no listener set, a cancel does nothing here.
        if (this.cancelListener != null) {
            this.cancelListener.onCancel(dialogInterface);
        }
    }
}
