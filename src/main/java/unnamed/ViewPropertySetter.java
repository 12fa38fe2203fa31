/*
 * Feeds each animation progress value into one property of a TabLayerView, chosen once by mode.
 */
package unnamed;

import android.view.View;

import com.selderel.optimize.ui.TabLayerView;

public final class ViewPropertySetter implements AnimationCallback {
    public final TabLayerView view;
    public final int mode;

    // Mode 0 drives the horizontal translation, any other mode the alpha.
    public ViewPropertySetter(TabLayerView view, int mode) {
        this.view = view;
        this.mode = mode;
    }

    @Override
    public void onProgress(float value) {
        switch (mode) {
            // The value is applied unchanged, so the animation has to produce pixels for
            // translation and alpha levels for alpha.
            case 0: this.view.setTranslationX(value);
                break;
            default: this.view.setAlpha(value);
        }
    }
}
