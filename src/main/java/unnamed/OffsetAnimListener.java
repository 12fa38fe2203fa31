/*
 * Slides a dialog view in vertically as the animation progresses. On each step it picks the view
 * by kind and sets its translationY, moving it from from pixels below up to its resting place.
 */
package unnamed;

import android.view.View;

/**
 * Slides a sheet up from {@code from} pixels below its place as the animation runs from 0 to 1:
 * kind 1 the premium dialog's root, kind 2 the pairing dialog's panel.
 */
public final class OffsetAnimListener implements AnimationCallback {
    public final Object target;
    public final float from;
    public final int kind;

    public OffsetAnimListener(Object target, float from, int kind) {
        this.target = target;
        this.from = from;
        this.kind = kind;
    }

    @Override
    public void onProgress(float t) {
        // Any kind other than 1 is treated as the pairing panel. With from = 600, t = 0.5 leaves
        // the view 300 px low and t = 1 puts it at 0.
        View v = kind == 1 ? ((PremiumDialog) target).root : ((DensityHelperAlt) target).panel;
        v.setTranslationY(from * (1f - t));
    }
}
