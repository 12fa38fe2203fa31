/*
 * When a real item is selected, tells the owner's popup, if there is one, to show its list
 * selection. onNothingSelected does nothing.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

public final class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {
    public final SpinnerHost owner;

    public SpinnerSelectionListener(SpinnerHost owner) {
        this.owner = owner;
    }

    @Override
    public final void onItemSelected(AdapterView parent, View view, int position, long id) {
        // A position of -1 means no selection, so it leaves the popup unchanged.
        if (position != -1) {
            DropdownPopup popup = owner.popup;
            if (popup != null) {
                popup.setListSelectionHidden(false);
            }
        }

    }

    @Override
    public final void onNothingSelected(AdapterView parent) {
    }
}
