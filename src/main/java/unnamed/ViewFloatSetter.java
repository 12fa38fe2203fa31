/*
 * Applies one animation value to one view property, chosen once by kind.
 */
package unnamed;

import android.view.View;

/** Sets a view's alpha (kind 0) or vertical offset (kind 1). */
public final class ViewFloatSetter implements AnimationCallback {
    public final View view;
    public final int kind;

    public ViewFloatSetter(View view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void onProgress(float value) {
        // Any kind other than 0 sets translationY, not only kind 1.
        if (kind == 0) view.setAlpha(value);
        else view.setTranslationY(value);
    }
}
