/*
 * Holds dialog content as public fields that callers set before AlertDialogBuilder.create() reads
 * them; only the context is final, and unset fields stay null.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/** What an {@link AlertDialogBuilder} puts into the dialog it creates. */
public final class AlertParams {
    public final Context context;
    public CharSequence title;
    public CharSequence message;
    public View view;
    public CharSequence positiveText;
    public DialogInterface.OnClickListener positiveListener;
    public CharSequence negativeText;
    public DialogInterface.OnClickListener negativeListener;

    public AlertParams(Context context) {
        this.context = context;
    }
}
