package unnamed;

import android.text.PrecomputedText;

public final class PrecomputedSpanChecker
extends ViewModelFactory {

    @Override
    public boolean isPrecomputed(CharSequence text) {
        return text instanceof PrecomputedText || text instanceof PrecomputedSpanLike;
    }

    public PrecomputedSpanChecker(int kind) {
        super(kind);
    }
}
