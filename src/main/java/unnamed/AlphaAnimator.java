package unnamed;

import android.view.View;

/** Animates a view's alpha (kind 0) or its vertical offset (kind 1). */
public final class AlphaAnimator implements AnimationCallback {
    public final View view;
    public final int kind;

    public AlphaAnimator(View view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void onProgress(float value) {
        if (kind == 0) view.setAlpha(value);
        else view.setTranslationY(value);
    }
}
