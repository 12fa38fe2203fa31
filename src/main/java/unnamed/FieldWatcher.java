/*
 * Turns each edit of one resolution field into the editor's width, height or dpi and refreshes the
 * view.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Typing in the resolution editor's width (0), height (1) or dpi (2) field: the value is taken
 * (empty is 0), a typed size selects the Custom preset, and the bars and status follow.
 */
public final class FieldWatcher implements TextWatcher {
    public final ResolutionEditorView owner;
    public final int field;

    public FieldWatcher(ResolutionEditorView owner, int field) {
        this.owner = owner;
        this.field = field;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        ResolutionEditorView v = owner;
        // While suppressTextWatch is set, text changes are ignored entirely.
        if (v.suppressTextWatch) return;
        int value;
        try {
            // Non-numeric or out-of-range text such as "12a" or "99999999999" counts as 0, like an
            // empty field.
            value = s.length() == 0 ? 0 : Integer.parseInt(s.toString());
        } catch (NumberFormatException e) {
            value = 0;
        }
        // Any field number other than 0 or 1 is treated as dpi.
        if (field == 0) v.deviceWidth = value;
        else if (field == 1) v.deviceHeight = value;
        else v.manualDpi = value;
        // Only width and height switch the preset; animateSelection runs while selectedIndex still
        // holds the old preset.
        if (field < 2 && v.selectedIndex != 0) {
            v.animateSelection(0);
            v.selectedIndex = 0;
        }
        // Runs on every accepted edit, including dpi edits.
        v.animateToHidden();
        v.invalidate();
    }
}
