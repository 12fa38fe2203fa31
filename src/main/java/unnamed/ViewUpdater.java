/*
 * One class serves two roles chosen by kind. As an AnimationCallback it writes each progress value
 * to alpha or translation X. As an insets listener it pads its stored view by the system bar
 * insets.
 */
package unnamed;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

/**
 * Sets a view property from an animation (kind 0 alpha, kind 4 translation X) or, as an insets
 * listener (kind 5), pads the texture sheet's content above the navigation bar.
 */
public final class ViewUpdater implements AnimationCallback, OnApplyWindowInsetsListener {
    public final View view;
    public final int kind;

    public ViewUpdater(View view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void onProgress(float value) {
        // Kind 0 is alpha; every other kind, 5 included, writes translation X.
        if (kind == 0) view.setAlpha(value);
        else view.setTranslationX(value);
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        // Pads the stored view rather than v, so the listener can sit on one view and pad another.
        // The top inset is dropped, so bars of 0/63/0/126 give padding 0, 0, 0, 126.
        view.setPadding(bars.left, 0, bars.right, bars.bottom);
        return insets;
    }
}
