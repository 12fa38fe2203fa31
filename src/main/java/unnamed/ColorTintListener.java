/*
 * Drives one property of a box from an animation, the property being fixed by kind. Float progress
 * goes through onProgress for kinds 0, 3, 4 and 5. A colour value goes through setValue for kind
 * 2.
 */
package unnamed;

import com.selderel.optimize.ui.ZyBox;

/**
 * Animates one property of a box, chosen by kind: 0 and 5 (a texture-sheet tier cell) the shadow
 * mix, 2 the fill colour, 3 the horizontal offset, 4 the alpha (the premium success view).
 */
public final class ColorTintListener implements AnimationCallback, AnimatedValueTarget {
    public final ZyBox box;
    public final int kind;

    public ColorTintListener(ZyBox box, int kind) {
        this.box = box;
        this.kind = kind;
    }

    @Override
    public void onProgress(float value) {
        // Kinds 0 and 5 share the shadow mix. Any kind without a case throws, so a wrong kind
        // fails on the first frame rather than animating the wrong property.
        switch (kind) {
            case 0:
            case 5:
                box.setShadowMix(value);
                return;
            case 3:
                box.setTranslationX(value);
                return;
            case 4:
                box.setAlpha(value);
                return;
            default:
                throw new IllegalStateException("kind " + kind);
        }
    }

    @Override
    public void setValue(int color) {
        // Only kind 2 takes colour values here. Every other kind throws.
        switch (kind) {
            case 2:
                box.setBg(color);
                return;
            default:
                throw new IllegalStateException("kind " + kind);
        }
    }
}
