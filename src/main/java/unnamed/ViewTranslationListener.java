/*
 * Adapts an animation progress callback to a view translation, taking each progress value as a
 * pixel offset.
 */
package unnamed;

import android.view.View;

/** Moves a view: kind 4 horizontally, any other kind vertically. */
public final class ViewTranslationListener implements AnimationCallback {
    public final View view;
    public final int kind;

    public ViewTranslationListener(View view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void onProgress(float value) {
        // Only kind 4 means X; every other kind falls through to Y.
        if (kind == 4) view.setTranslationX(value);
        else view.setTranslationY(value);
    }
}
