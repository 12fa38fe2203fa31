/*
 * An autocomplete text field that carries a flag marking a soft-keyboard request still to be
 * served.
 */
package unnamed;

import android.content.Context;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

/** A search text field that shows the soft keyboard once a pending request can be served (TaskDispatcher kind 17). */
public class PendingInputView extends AppCompatAutoCompleteTextView {
    /**
     * Starts false; the view itself never reads or clears it.
     */
    public boolean showSoftInputPending;

    public PendingInputView(Context context) {
        super(context);
    }
}
