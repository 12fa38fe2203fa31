/*
 * Treats text as precomputed when it is a platform PrecomputedText or an AndroidX
 * PrecomputedTextCompat, passing kind straight to the superclass.
 */
package unnamed;

import android.text.PrecomputedText;

public final class PrecomputedSpanChecker
extends ViewModelFactory {

    @Override
    public boolean isPrecomputed(CharSequence text) {
        return text instanceof PrecomputedText || text instanceof androidx.core.text.PrecomputedTextCompat;
    }

    public PrecomputedSpanChecker(int kind) {
        super(kind);
    }
}
