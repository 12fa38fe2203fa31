/*
 * A TextWatcher that acts only after each edit. Kind 1 asks the ImportState target to validate,
 * and any other kind throws IllegalStateException on the first change.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

/** Reacts to typed text, by kind. Kind 1: the import sheet re-checks its code (ImportState). */
public final class DigitTextWatcher implements TextWatcher {
    public final Object target;
    public final int kind;

    public DigitTextWatcher(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    /**
     * TextWatcher requires this method, and nothing happens before or during a change.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        switch (kind) {
            case 1:
                ((ImportState) target).validate();
                return;
            default:
                // A bad kind fails only when text changes, not at construction.
                throw new IllegalStateException("kind " + kind);
        }
    }
}
