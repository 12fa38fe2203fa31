/*
 * Each constructor fills one role. The Resources constructor sets resources and mode and leaves
 * params null. The Context constructor leaves resources null and gives params a fresh AlertParams,
 * which callers fill before create() copies it into an AndroidX AlertDialog.Builder.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;

import androidx.appcompat.app.AlertDialog;

/**
 * The application's cached resources for one theme mode: SelderelApp keeps the Resources it built
 * for {@link #mode} and rebuilds them when the mode changes. Built from a Context it is an alert
 * dialog builder instead: {@link #params} holds what {@link #create()} puts into the dialog.
 */
public final class AlertDialogBuilder {
    public final Object resources;
    public final int mode;

    public AlertDialogBuilder(Resources resources, int mode) {
        this.resources = resources;
        this.mode = mode;
        this.params = null;
    }

    public final Object params;

    public AlertDialogBuilder(Context context) {
        this.resources = null;
        this.mode = 0;
        this.params = new AlertParams(context);
    }

    public AlertDialog create() {
        // create() works only on a builder made from a Context, because it reads params as
        // AlertParams.
        AlertParams p = (AlertParams) params;
        AlertDialog.Builder b = new AlertDialog.Builder(p.context).setTitle(p.title).setMessage(p.message).setView(p.view);
        // A button is added when either its text or its listener is set; when both are null the
        // button is left out.
        if (p.positiveListener != null || p.positiveText != null) b.setPositiveButton(p.positiveText, p.positiveListener);
        if (p.negativeListener != null || p.negativeText != null) b.setNegativeButton(p.negativeText, p.negativeListener);
        return b.create();
    }
}
