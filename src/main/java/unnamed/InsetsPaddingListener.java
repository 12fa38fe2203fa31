/*
 * Recomputes the bottom padding on every inset dispatch from basePadding, rather than adding to
 * the current padding, so repeated dispatches never accumulate.
 */
package unnamed;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

/**
 * Sets a view's bottom padding to its layout padding plus the bottom system-bar inset. Kind 2
 * (the island list, which holds a search field) also keeps clear of the keyboard.
 */
public final class InsetsPaddingListener implements OnApplyWindowInsetsListener {
    public final int basePadding;
    public final int kind;

    public InsetsPaddingListener(int basePadding, int kind) {
        this.basePadding = basePadding;
        this.kind = kind;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        int bottom = bars.bottom;
        if (kind == 2) {
            // Kind 2 uses whichever is larger, the bar inset or the keyboard inset. For example, a
            // 48 px bar and an 800 px keyboard give 800.
            bottom = Math.max(bottom, insets.getInsets(WindowInsetsCompat.Type.ime()).bottom);
        }
        int padding = basePadding + bottom;
        // The padding is set only when it changes, which avoids a needless relayout.
        if (v.getPaddingBottom() != padding) {
            v.setPadding(v.getPaddingLeft(), v.getPaddingTop(), v.getPaddingRight(), padding);
        }
        // The insets are returned unconsumed, so child views still receive them.
        return insets;
    }
}
