/*
 * Applied on each window-insets pass, it resets only the bottom padding and passes the insets on
 * unconsumed, so child views still see them.
 */
package unnamed;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

/**
 * Keeps a scroll container's bottom padding at its own padding plus the bottom system-bar inset
 * (plus extraBottom px), so its last row clears the navigation bar.
 */
public final class BottomInsetListener implements OnApplyWindowInsetsListener {
    public final int basePadding;
    public final int extraBottom;

    public BottomInsetListener(int basePadding, int extraBottom) {
        this.basePadding = basePadding;
        this.extraBottom = extraBottom;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        int bottom = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom;
        // Uses the stored basePadding rather than the current bottom padding, which would grow on
        // every pass; base 16, inset 48 and extra 8 give 72.
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(),
                basePadding + bottom + extraBottom);
        return insets;
    }
}
