/*
 * Applies an animation value or window insets to one stored view, and kind chooses the property.
 * Kinds 0 and 2 set alpha, 1 sets vertical translation, 3 sets alpha together with a matching
 * scale, and any other kind sets horizontal translation. As an insets listener it turns the insets
 * of mask 128 into margins on that view.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;

import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;

public final class ViewAnimator implements AnimationCallback, InsetsListener {
    public final View view;
    public final int kind;   // selects the property animated in onProgress

    public ViewAnimator(View view, int kind) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public void onProgress(float value) {
        switch (kind) {
            case 0: {
                view.setAlpha(value);
                return;
            }
            case 1: {
                view.setTranslationY(value);
                return;
            }
            case 2: {
                view.setAlpha(value);
                return;
            }
            case 3: {
                view.setAlpha(value);
                // Scale grows linearly from 0.92 at value 0 to 1.0 at value 1; at 0.5 it is 0.96.
                float scale = 0.92f + value * 0.08f;
                view.setScaleX(scale);
                view.setScaleY(scale);
                return;
            }
            default: {
                view.setTranslationX(value);
                return;
            }
        }
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        Insets insets = windowInsetsCompat.getInsets(128);
        // Margins go on the stored view, not the view argument. The cast requires that view's
        // parent to be a FrameLayout.
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) this.view.getLayoutParams();
        // Layout params are written back only when some side differs, so repeated insets passes do
        // not request a new layout.
        if (lp.leftMargin != insets.left || lp.topMargin != insets.top || lp.rightMargin != insets.right || lp.bottomMargin != insets.bottom) {
            lp.setMargins(insets.left, insets.top, insets.right, insets.bottom);
            this.view.setLayoutParams(lp);
        }
        // Insets are returned unchanged, so later listeners and children still receive them.
        return windowInsetsCompat;
    }
}
